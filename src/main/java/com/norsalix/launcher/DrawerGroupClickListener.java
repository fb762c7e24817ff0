/*
 * Handles the drawer-groups preference by starting AppsDrawerGroupsActivity from the drawer
 * settings activity.
 */
package com.norsalix.launcher;

import android.content.Intent;
import android.preference.Preference;

/**
 * Opens the screen that edits the drawer groups.
 */
public final class DrawerGroupClickListener implements Preference.OnPreferenceClickListener {
    private final DrawerPrefActivity activity;

    public DrawerGroupClickListener(DrawerPrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        activity.startActivity(new Intent(activity, AppsDrawerGroupsActivity.class));
        // Returning true marks the click as consumed, so the preference's default handling does
        // not also run.
        return true;
    }
}
