package com.norsalix.sidebar.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row of sidebar items laid out side by side.
 */
public class HorizontalListView extends LinearLayout {
    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
