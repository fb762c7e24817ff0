/*
 * Each ClockUpdateListener callback that updates the display, the tick and the date change, leads
 * into onTimeChange. That method formats the current time and date and reloads the saved weather
 * place from preferences on every call. Views that initViews did not find stay null and are
 * skipped. The weather views keep their content when no place or temperature is stored.
 */
package com.weather.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norsalix.launcher.cool.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.ClockUpdateListener;
import unnamed.ClockWatcher;
import unnamed.ForecastData;
import unnamed.WeatherPlace;

/**
 * Clock-and-weather layer of a composed widget. Its child views come from the widget's layer
 * config; initViews picks out the time, date, temperature and weather icon among them by id, and
 * the clock then follows the system time while attached.
 */
public class CustomInspectLiuDigitalClock extends ConstraintLayout implements ClockUpdateListener {
    private TextView timeView;
    private TextView dateView;
    private TextView temperatureView;
    private ImageView weatherIcon;

    public CustomInspectLiuDigitalClock(Context context) {
        super(context);
    }

    /**
     * Call this after the layer's children are added; before that, every lookup returns null.
     */
    public void initViews() {
        timeView = findViewById(R.id.clock_time);
        dateView = findViewById(R.id.clock_date);
        temperatureView = findViewById(R.id.clock_temperature);
        weatherIcon = findViewById(R.id.clock_weather_icon);
        onTimeChange();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ClockWatcher.register(getContext(), this);
        // Refreshes at once, since time may have passed while the view was detached.
        onTimeChange();
    }

    @Override
    protected void onDetachedFromWindow() {
        ClockWatcher.unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onTimeTick() {
        onTimeChange();
    }

    @Override
    public void removeSecondUpdate() {
    }

    @Override
    public void onTimeChange() {
        Date now = new Date();
        if (timeView != null) {
            // In 24-hour mode this shows 14:05; in 12-hour mode it shows 2:05 with no AM or PM.
            timeView.setText(new SimpleDateFormat(DateFormat.is24HourFormat(getContext()) ? "HH:mm" : "h:mm", Locale.getDefault()).format(now));
        }
        if (dateView != null) {
            dateView.setText(new SimpleDateFormat("EEE, MMM d", Locale.getDefault()).format(now));
        }
        SharedPreferences prefs = WidgetWeatherActivity.getWeatherPreferences(getContext());
        WeatherPlace place = WidgetWeatherActivity.loadPlace(prefs, null);
        // The non-empty check leaves at least one character for the cut below.
        if (place != null && !TextUtils.isEmpty(place.temperature)) {
            if (temperatureView != null) {
                // "57\u00b0F" shows as "57\u00b0" (WidgetWeatherActivity.inUnit).
                temperatureView.setText(place.temperature.substring(0, place.temperature.length() - 1));
            }
            if (weatherIcon != null) {
                // Codes are clamped to 0..48 before indexing, so -1 uses entry 0 and 60 uses entry
                // 48.
                weatherIcon.setImageResource(ForecastData.iconResources()[Math.min(48, Math.max(0, place.iconCode))]);
            }
        }
    }

    @Override
    public void onDateChange() {
        onTimeChange();
    }
}
