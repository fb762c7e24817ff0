/*
 * Refreshes the switcher through SwitcherActivity.postUpdate whenever the observed setting
 * changes, ignoring selfChange. The Handler built on the main Looper makes onChange run on the UI
 * thread.
 */
package com.norsalix.kkwidget.toolbox.battery;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

/**
 * Screen timeout setting changes redraw the switcher.
 */
public class ScreenTimeoutObserver extends ContentObserver {
    private final SwitcherActivity activity;

    public ScreenTimeoutObserver(SwitcherActivity activity) {
        super(new Handler(Looper.getMainLooper()));
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        activity.postUpdate();
    }
}
