/*
 * Inflates the clock layout, reads the stored place from the "widget_weather_preference"
 * preferences, and draws time, date and weather in onTimeChange. While attached, it is registered
 * with ClockWatcher, and each of its clock callbacks leads to onTimeChange. A weather request
 * answers through asyncRequestSuccess or asyncRequestError. Both end in onWeatherUpdated, which
 * stops the refresh spin, reloads the place from preferences and redraws.
 */
package com.norsalix.kkwidget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalix.launcher.LauncherKKWidgetHostView;
import com.norsalix.launcher.cool.R;
import com.weather.widget.WidgetWeatherActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AsyncRequestListener;
import unnamed.ClockUpdateListener;
import unnamed.ClockWatcher;
import unnamed.MultiTaskRunnable;
import unnamed.WeatherClockClickListener;
import unnamed.WeatherFetchTask;
import unnamed.WeatherPlace;

/**
 * Samsung-style desktop clock with the stored weather. Tapping the clock or the place opens the
 * weather settings; the refresh icon spins while a new report is fetched (MultiTaskRunnable type
 * 14 stores it).
 */
public class SamsungWeatherClockView extends LauncherKKWidgetHostView implements AsyncRequestListener, ClockUpdateListener {
    public final SharedPreferences prefs;
    /**
     * place is the last loaded place, and weatherPlace is the one onTimeChange shows; both are set
     * to the same object at construction, after a fetch and on reload.
     */
    public WeatherPlace place;
    public WeatherPlace weatherPlace;
    public WeatherFetchTask weatherTask;
    public ImageView refreshIcon;
    /**
     * May be null; onWeatherUpdated stops it only when it is set.
     */
    public ObjectAnimator refreshAnimator;
    private final TextView timeView;
    private final TextView dateView;
    private final TextView placeView;
    private final TextView temperatureView;
    private final ImageView weatherIcon;

    public SamsungWeatherClockView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater.from(context).inflate(R.layout.samsung_weather_clock_view, this);
        timeView = findViewById(R.id.clock_time);
        dateView = findViewById(R.id.clock_date);
        placeView = findViewById(R.id.weather_location);
        temperatureView = findViewById(R.id.clock_temperature);
        weatherIcon = findViewById(R.id.clock_weather_icon);
        refreshIcon = findViewById(R.id.weather_refresh);
        timeView.setOnClickListener(new WeatherClockClickListener(this, 0));
        placeView.setOnClickListener(new WeatherClockClickListener(this, 1));
        refreshIcon.setOnClickListener(new WeatherClockClickListener(this, 2));
        prefs = context.getSharedPreferences("widget_weather_preference", Context.MODE_PRIVATE);
        // When loadPlace returns null, onTimeChange shows the set-location prompt.
        place = WidgetWeatherActivity.loadPlace(prefs, null);
        weatherPlace = place;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ClockWatcher.register(getContext(), this);
        // Redraws at once, since no clock updates arrive while the view is detached.
        onTimeChange();
    }

    @Override
    protected void onDetachedFromWindow() {
        ClockWatcher.unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void asyncRequestSuccess(String result, int requestType) {
        // Only request type 102 is handled. Other types return early and leave the refresh spin
        // running.
        if (requestType != 102) {
            return;
        }
        weatherPlace = place;
        // MultiTaskRunnable runs on a new thread, off the UI thread. The view is then touched only
        // through post, which runs onWeatherUpdated on the UI thread.
        new Thread(() -> {
            new MultiTaskRunnable(14, this, result).run();
            post(this::onWeatherUpdated);
        }).start();
    }

    @Override
    public void asyncRequestError(Exception e) {
        // A failed request also stops the spin and redraws with whatever is stored.
        onWeatherUpdated();
    }

    private void onWeatherUpdated() {
        if (refreshAnimator != null) {
            refreshAnimator.cancel();
            // The rotation is reset so the icon does not stay tilted at the angle where the
            // animation was cancelled.
            refreshIcon.setRotation(0f);
        }
        place = WidgetWeatherActivity.loadPlace(prefs, place);
        weatherPlace = place;
        onTimeChange();
    }

    @Override
    public void onTimeTick() {
        onTimeChange();
    }

    /**
     * Nothing to remove, since this clock's formats show no seconds.
     */
    @Override
    public void removeSecondUpdate() {
    }

    @Override
    public void onTimeChange() {
        Date now = new Date();
        // The hour pattern follows the 24-hour setting, so 14:05 shows as 14:05 or 2:05, with no
        // AM/PM marker.
        timeView.setText(new SimpleDateFormat(DateFormat.is24HourFormat(getContext()) ? "HH:mm" : "h:mm", Locale.getDefault()).format(now));
        dateView.setText(new SimpleDateFormat("EEE, MMM d", Locale.getDefault()).format(now));
        WeatherPlace shown = weatherPlace;
        // With no place or an empty temperature, only the prompt is set; the temperature and icon
        // keep their old content.
        if (shown == null || TextUtils.isEmpty(shown.temperature)) {
            placeView.setText(R.string.weather_set_location);
            return;
        }
        placeView.setText(shown.locality);
        temperatureView.setText(shown.temperature);
        weatherIcon.setImageResource(shown.getS8IconRes());
    }

    @Override
    public void onDateChange() {
        onTimeChange();
    }
}
