/*
 * Listens to the preview pager and reacts only to page selection. On each selection it resets
 * every dot image in the preview's indicator panel, so that only the dot at the selected index
 * shows the selected drawable.
 */
package com.norsalix.launcher.config;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.norsalix.launcher.cool.R;

/**
 * Marks the indicator of the page the premium preview shows.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    private final PremiumPreview preview;

    public PageChangeListener(PremiumPreview preview) {
        this.preview = preview;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The index counts every child, not only ImageViews, so dot i matches page i only while
        // the panel holds nothing but the dots, in page order.
        for (int i = 0; i < preview.indicatorPanel.getChildCount(); i++) {
            View child = preview.indicatorPanel.getChildAt(i);
            if (child instanceof ImageView) {
                ((ImageView) child).setImageResource(i == position ? R.drawable.prime_dot_select : R.drawable.prime_dot_normal);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
