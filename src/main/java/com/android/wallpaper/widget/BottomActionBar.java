package com.android.wallpaper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The action bar at the bottom of the wallpaper screens; DEFAULT_STATE is the state it starts in.
 */
public class BottomActionBar extends FrameLayout {
    public static final int DEFAULT_STATE = 0;

    public BottomActionBar(Context context) {
        super(context);
    }

    public BottomActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
