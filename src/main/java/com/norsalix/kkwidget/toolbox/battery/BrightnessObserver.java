/*
 * Passes every content change to SwitcherActivity.postUpdate and ignores selfChange; callbacks
 * arrive on whatever handler the caller supplies.
 */
package com.norsalix.kkwidget.toolbox.battery;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Brightness setting changes redraw the switcher.
 */
public class BrightnessObserver extends ContentObserver {
    private final SwitcherActivity activity;

    public BrightnessObserver(SwitcherActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        activity.postUpdate();
    }
}
