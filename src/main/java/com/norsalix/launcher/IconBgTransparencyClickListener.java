/*
 * Preference click handler that calls the activity's showDesktopGridDialog with the activity
 * itself; returning true marks the click as handled.
 */
package com.norsalix.launcher;

import android.preference.Preference;

/**
 * Opens the icon background transparency dialog of the drawer settings.
 */
public final class IconBgTransparencyClickListener implements Preference.OnPreferenceClickListener {
    private final DrawerPrefActivity activity;

    public IconBgTransparencyClickListener(DrawerPrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        activity.showDesktopGridDialog(activity);
        return true;
    }
}
