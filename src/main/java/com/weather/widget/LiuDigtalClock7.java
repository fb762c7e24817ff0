/*
 * Frame layout for a digital clock with a weather icon; the icon view sits in a public field,
 * initially null.
 */
package com.weather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Digital clock widget with a weather icon.
 */
public class LiuDigtalClock7 extends FrameLayout {
    public View weatherIconIv;

    public LiuDigtalClock7(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
