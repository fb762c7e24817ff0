/*
 * Feeds a fixed list of prebuilt views to a ViewPager and uses each view itself as its page key.
 */
package com.norsalix.launcher.config;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pager adapter over ready-made page views.
 */
public class PreviewPagerAdapter extends PagerAdapter
{
	private final List pages;

	public PreviewPagerAdapter(List pages)
	{
		this.pages = pages;
	}

	@Override
	public int getCount()
	{
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		View page = (View) pages.get(position);
		// A view can have only one parent, so a page still attached elsewhere is detached first;
		// otherwise addView would throw IllegalStateException.
		if (page.getParent() != null)
		{
			((ViewGroup) page.getParent()).removeView(page);
		}
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}
}
