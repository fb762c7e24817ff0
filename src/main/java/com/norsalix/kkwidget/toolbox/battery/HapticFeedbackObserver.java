/*
 * Unlike BrightnessObserver, it makes its own main-looper Handler, so every change callback, and
 * with it postUpdate, runs on the UI thread.
 */
package com.norsalix.kkwidget.toolbox.battery;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

/**
 * Haptic feedback setting changes redraw the switcher.
 */
public class HapticFeedbackObserver extends ContentObserver {
    private final SwitcherActivity activity;

    public HapticFeedbackObserver(SwitcherActivity activity) {
        super(new Handler(Looper.getMainLooper()));
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        activity.postUpdate();
    }
}
