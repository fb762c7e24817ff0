/*
 * Redraws the switcher on any broadcast it is registered for. It ignores the intent's contents and
 * calls SwitcherActivity.postUpdate, so the ringer row is read again.
 */
package com.norsalix.kkwidget.toolbox.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Ringer mode changes redraw the switcher.
 */
public class RingerModeReceiver extends BroadcastReceiver {
    private final SwitcherActivity activity;

    public RingerModeReceiver(SwitcherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.postUpdate();
    }
}
