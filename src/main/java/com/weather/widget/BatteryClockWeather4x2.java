/*
 * Reuses the digital clock with its own layout and adds a battery readout. batteryReceiver is
 * registered on each attach and unregistered on each detach. updateBattery writes the level as
 * text and as progress, plus the charging state, and skips any of those views the layout lacks.
 */
package com.weather.widget;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norsalix.launcher.cool.R;

import unnamed.ReceiverCompat;
import unnamed.ReceiverDispatcher;

/**
 * 4x2 desktop clock with the stored weather and the battery level. While attached it follows the
 * battery broadcasts (ReceiverDispatcher type 4).
 */
public class BatteryClockWeather4x2 extends LiuDigtalClock {
    private final ReceiverDispatcher batteryReceiver = new ReceiverDispatcher(this, 4);

    public BatteryClockWeather4x2(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public int getLayoutResourcesID() {
        // The parent's init block reads this before this class's fields are set, so it returns a
        // constant.
        return R.layout.battery_clock_weather_4x2;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ReceiverCompat.registerReceiver(getContext(), batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            // unregisterReceiver throws for a receiver that is not registered; the catch lets
            // detach still reach super.
            getContext().unregisterReceiver(batteryReceiver);
        } catch (Exception e) {
        }
        super.onDetachedFromWindow();
    }

    public void updateBattery(int level, boolean charging) {
        TextView levelText = findViewById(R.id.battery_level);
        if (levelText != null) {
            // A level of 57 shows as 57%.
            levelText.setText(level + "%");
        }
        ProgressBar levelBar = findViewById(R.id.battery_progress);
        if (levelBar != null) {
            levelBar.setProgress(level);
        }
        TextView stateText = findViewById(R.id.battery_state);
        if (stateText != null) {
            stateText.setText(charging ? R.string.battery_charging : R.string.battery_not_charging);
        }
    }
}
