/*
 * Every broadcast that reaches this receiver, whatever its action or extras, results in one
 * postUpdate call on the SwitcherActivity given at construction.
 */
package com.norsalix.kkwidget.toolbox.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Connectivity changes redraw the switcher.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    private final SwitcherActivity activity;

    public ConnectivityReceiver(SwitcherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.postUpdate();
    }
}
