package com.weather.widget.galaxystylewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The galaxy style weather widget; weatherData is the weather it shows.
 */
public class GalaxyWeatherWidget extends FrameLayout {
    public Object weatherData;

    public GalaxyWeatherWidget(Context context) {
        super(context);
    }

    public GalaxyWeatherWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
