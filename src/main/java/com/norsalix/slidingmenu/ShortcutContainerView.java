package com.norsalix.slidingmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * The shortcut pages of the sliding menu, shown one at a time in viewPager.
 */
public class ShortcutContainerView extends FrameLayout {
    public ViewPager viewPager;

    public ShortcutContainerView(Context context) {
        super(context);
    }

    public ShortcutContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
