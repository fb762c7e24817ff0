package com.norsalix.launcher;

import android.preference.Preference;

/**
 * Opens the portrait grid size dialog of the drawer settings.
 */
public final class DrawerGridSizeClickListener implements Preference.OnPreferenceClickListener {
    private final DrawerPrefActivity activity;

    public DrawerGridSizeClickListener(DrawerPrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        activity.showPortraitGridDialog(activity);
        return true;
    }
}
