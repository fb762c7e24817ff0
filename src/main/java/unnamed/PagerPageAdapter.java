/*
 * Hands ready-built views to a ViewPager by position. Each view also serves as its own page key,
 * which isViewFromObject compares by identity.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter over a list of ready-made page views; type 0 is the sidebar's favorite apps.
 */
public final class PagerPageAdapter extends PagerAdapter {

    public final ArrayList pages;
    public final int type;

    public PagerPageAdapter(ArrayList pages, int type) {
        this.pages = pages;
        this.type = type;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final View page = (View) pages.get(position);
        // A view still attached elsewhere, for example after the adapter moves to a new pager,
        // would make addView throw, so it is detached first.
        if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
