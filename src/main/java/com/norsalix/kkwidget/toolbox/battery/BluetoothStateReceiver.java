/*
 * Calls the SwitcherActivity's postUpdate for every broadcast it receives. Neither the action nor
 * the extras are read, so the registered filter alone decides what triggers a redraw.
 */
package com.norsalix.kkwidget.toolbox.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Bluetooth state changes redraw the switcher.
 */
public class BluetoothStateReceiver extends BroadcastReceiver {
    private final SwitcherActivity activity;

    public BluetoothStateReceiver(SwitcherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.postUpdate();
    }
}
