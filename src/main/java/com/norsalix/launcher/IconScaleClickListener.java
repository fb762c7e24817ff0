/*
 * Preference click handler that passes the activity and the clicked preference to
 * showIconScaleDialog, then returns true to mark the click as handled.
 */
package com.norsalix.launcher;

import android.preference.Preference;

/**
 * Opens the icon scale dialog of the drawer settings.
 */
public final class IconScaleClickListener implements Preference.OnPreferenceClickListener {
    private final DrawerPrefActivity activity;

    public IconScaleClickListener(DrawerPrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        activity.showIconScaleDialog(activity, preference);
        return true;
    }
}
