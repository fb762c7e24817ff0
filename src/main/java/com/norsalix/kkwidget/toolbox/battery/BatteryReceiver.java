/*
 * Converts each received battery broadcast into a percentage and writes it straight to the
 * activity's batteryPowerBar.
 */
package com.norsalix.kkwidget.toolbox.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Shows the battery level on the dashboard's battery bar.
 */
public class BatteryReceiver extends BroadcastReceiver {
    private final BatterySaverActivity activity;

    public BatteryReceiver(BatterySaverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // A scale of 0 or less is skipped to avoid dividing by zero. For example, level 45 of
        // scale 50 sets 90, and a missing level reads as 0.
        if (scale > 0) {
            activity.batteryPowerBar.setProgress(level * 100 / scale);
        }
    }
}
