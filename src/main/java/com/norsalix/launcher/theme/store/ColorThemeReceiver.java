package com.norsalix.launcher.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The colour theme was applied: the installed tab reloads so the applied mark moves to it.
 */
public class ColorThemeReceiver extends BroadcastReceiver {
    private final ThemeTabActivity activity;

    public ColorThemeReceiver(ThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.installedView != null) {
            activity.installedView.setTabVisible(false);
        }
    }
}
