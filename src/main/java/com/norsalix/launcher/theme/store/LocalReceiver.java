package com.norsalix.launcher.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A theme package was installed or removed (or the store's own install/uninstall/test-mode
 * broadcast came): both tabs reload from the cached config, now if the store is showing,
 * else on its next start.
 */
public class LocalReceiver extends BroadcastReceiver {
    private final ThemeTabActivity activity;

    public LocalReceiver(ThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.hasWindowFocus() && activity.onlineView != null && activity.installedView != null) {
            activity.onlineView.setTabVisible(false);
            activity.installedView.setTabVisible(false);
        } else {
            activity.needsRefresh = true;
        }
    }
}
