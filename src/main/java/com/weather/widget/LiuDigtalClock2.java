package com.weather.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.norsalix.launcher.cool.R;

/**
 * Desktop weather clock, style 2 ("weather_theme_2"): the digital clock with its own layout.
 */
public class LiuDigtalClock2 extends LiuDigtalClock {
    public LiuDigtalClock2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResourcesID() {
        return R.layout.liu_digital_clock_layout2;
    }
}
