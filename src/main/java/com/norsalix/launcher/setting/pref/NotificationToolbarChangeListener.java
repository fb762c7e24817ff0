/*
 * Sends NotificationToolbarService an intent whose operation extra follows the switch's new state,
 * then lets the switch keep that state.
 */
package com.norsalix.launcher.setting.pref;

import android.content.Intent;
import android.preference.Preference;

import com.norsalix.notificationtoolbar.NotificationToolbarService;

/**
 * The notification toolbar switch: on builds the toolbar (operation 8), off removes it
 * (operation 9).
 */
public final class NotificationToolbarChangeListener implements Preference.OnPreferenceChangeListener {
    public final CommonPrefActivity activity;

    public NotificationToolbarChangeListener(CommonPrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        Intent intent = new Intent(activity, NotificationToolbarService.class);
        intent.setAction("com.norsalix.launcher.ACTION_NOTIFICATION_TOOLBAR");
        // Any value other than Boolean.TRUE, including null, sends 9.
        intent.putExtra("extra_tools_notify_operation", Boolean.TRUE.equals(newValue) ? 8 : 9);
        activity.startService(intent);
        // Returning true lets the checkbox store the new state whatever the service does with it.
        return true;
    }
}
