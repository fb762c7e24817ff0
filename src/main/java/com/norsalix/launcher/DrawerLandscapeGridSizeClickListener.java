/*
 * Handles the landscape grid preference by handing the click to the settings activity's landscape
 * dialog, with the activity also passed as its argument.
 */
package com.norsalix.launcher;

import android.preference.Preference;

/**
 * Opens the landscape grid size dialog of the drawer settings.
 */
public final class DrawerLandscapeGridSizeClickListener implements Preference.OnPreferenceClickListener {
    private final DrawerPrefActivity activity;

    public DrawerLandscapeGridSizeClickListener(DrawerPrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        activity.showLandscapeGridDialog(activity);
        // true consumes the click.
        return true;
    }
}
