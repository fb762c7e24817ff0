/*
 * Asks the switcher to refresh on every change of the observed setting. Unlike the other
 * observers, its callbacks run on whatever Handler its creator passes in.
 */
package com.norsalix.kkwidget.toolbox.battery;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Auto-rotate setting changes redraw the switcher.
 */
public class RotationObserver extends ContentObserver {
    private final SwitcherActivity activity;

    public RotationObserver(SwitcherActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        activity.postUpdate();
    }
}
