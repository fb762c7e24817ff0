package com.weather.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.norsalix.launcher.cool.R;

/**
 * Desktop weather clock, style 6 ("weather_theme_5"): the digital clock with its own layout.
 */
public class LiuDigtalClock6 extends LiuDigtalClock {
    public LiuDigtalClock6(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResourcesID() {
        return R.layout.liu_digital_clock_layout6;
    }
}
