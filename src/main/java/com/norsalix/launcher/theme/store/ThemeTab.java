/*
 * Horizontal strip of ThemeTabItem buttons: addTab appends one fixed-width tab per call, and
 * setSelectedTab selects the child at an index and deselects the rest, so indices follow the order
 * of addTab calls.
 */
package com.norsalix.launcher.theme.store;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.norsalix.launcher.cool.R;

public class ThemeTab extends LinearLayout {

    private Context context;

    public ThemeTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // 0 is LinearLayout.HORIZONTAL, placing tabs side by side.
        setOrientation(0);
    }

    public void addTab(int tabId, String title, OnClickListener listener) {
        ThemeTabItem item = new ThemeTabItem(this.context, tabId, title);
        item.setOnClickListener(listener);
        Resources resources = getResources();
        int tabWidth = resources.getDimensionPixelOffset(R.dimen.theme_indicator_width);
        addView(item, new LayoutParams(tabWidth, LayoutParams.WRAP_CONTENT));
    }

    public void setSelectedTab(int pageIndex) {
        int childCount = getChildCount();
        View v;
        for (int i = 0; i < childCount; i++) {
            v = getChildAt(i);
            // An index outside the child range leaves every tab unselected.
            if (i == pageIndex) {
                v.setSelected(true);
            } else {
                v.setSelected(false);
            }
        }
    }
}
