package com.norsalix.launcher.setting.pref;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

/**
 * Keeps the notification toolbar switch in step when the toolbar is turned on or off elsewhere.
 */
public final class NotificationToolbarReceiver extends BroadcastReceiver {
    public final CommonPrefActivity activity;

    public NotificationToolbarReceiver(CommonPrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (activity.notificationToolbarPref != null) {
            activity.notificationToolbarPref.setChecked(PreferenceManager.getDefaultSharedPreferences(context)
                    .getBoolean("pref_enable_notification_toolbar", false));
        }
    }
}
