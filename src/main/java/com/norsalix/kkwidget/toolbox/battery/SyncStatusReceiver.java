/*
 * Redraws the switcher on any broadcast it is registered for. It ignores the intent and calls
 * SwitcherActivity.postUpdate so the sync row is read again.
 */
package com.norsalix.kkwidget.toolbox.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Sync setting changes redraw the switcher.
 */
public class SyncStatusReceiver extends BroadcastReceiver {
    private final SwitcherActivity activity;

    public SyncStatusReceiver(SwitcherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.postUpdate();
    }
}
