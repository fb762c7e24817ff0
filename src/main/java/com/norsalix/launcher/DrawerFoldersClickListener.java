package com.norsalix.launcher;

import android.preference.Preference;

import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

/**
 * Picks the apps of a new drawer folder; the result comes back to the activity under request 34.
 */
public final class DrawerFoldersClickListener implements Preference.OnPreferenceClickListener {
    private final DrawerPrefActivity activity;

    public DrawerFoldersClickListener(DrawerPrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        ChoseAppsActivity.start(activity, new ArrayList<>(),
                activity.getString(R.string.select_drawer_folder_apps_title), 34);
        return true;
    }
}
