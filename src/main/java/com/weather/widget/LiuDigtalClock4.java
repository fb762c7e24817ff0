package com.weather.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.norsalix.launcher.cool.R;

/**
 * Desktop weather clock, style 4 ("weather_theme_4"): the digital clock with its own layout.
 */
public class LiuDigtalClock4 extends LiuDigtalClock {
    public LiuDigtalClock4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResourcesID() {
        return R.layout.liu_digital_clock_layout4;
    }
}
