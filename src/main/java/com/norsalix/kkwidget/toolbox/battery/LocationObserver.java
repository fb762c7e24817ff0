/*
 * Redraws the switcher whenever the observed setting changes. Each onChange, whatever selfChange
 * says, calls SwitcherActivity.postUpdate, and the Handler built on the main Looper delivers it on
 * the UI thread.
 */
package com.norsalix.kkwidget.toolbox.battery;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

/**
 * Location provider setting changes redraw the switcher.
 */
public class LocationObserver extends ContentObserver {
    private final SwitcherActivity activity;

    public LocationObserver(SwitcherActivity activity) {
        super(new Handler(Looper.getMainLooper()));
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        activity.postUpdate();
    }
}
