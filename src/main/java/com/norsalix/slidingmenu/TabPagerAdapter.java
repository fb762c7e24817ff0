/*
 * Serves a fixed list of ready-made views as pages, and each page object is the view itself. A
 * view is added to the container when its page is shown and removed when the pager drops it, so
 * the same view is reused each time it comes back.
 */
package com.norsalix.slidingmenu;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Pages of a tabbed screen, one ready-made view per page.
 */
public class TabPagerAdapter extends PagerAdapter {
    private final ArrayList<View> views;

    public TabPagerAdapter(ArrayList views) {
        this.views = views;
    }

    public TabPagerAdapter(ArrayList<View> views, int kind) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view already in this container is not added twice.
        if (view.getParent() != container) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
