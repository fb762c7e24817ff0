package com.norsalix.launcher.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The see-through area of the ad popup layouts.
 */
public class HollowOutView extends View {

    public HollowOutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
