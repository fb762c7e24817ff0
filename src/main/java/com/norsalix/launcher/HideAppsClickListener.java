package com.norsalix.launcher;

import android.preference.Preference;

import com.norsalix.prime.PrimeActivity;

import java.util.ArrayList;

import unnamed.ListUtils;

/**
 * Picks the apps to hide from the drawer, or offers prime when hiding apps is not unlocked. The
 * result comes back under request 33.
 */
public final class HideAppsClickListener implements Preference.OnPreferenceClickListener {
    private final DrawerPrefActivity activity;

    public HideAppsClickListener(DrawerPrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (!ListUtils.canHideApps(activity)) {
            PrimeActivity.launch(activity);
            return true;
        }
        ChoseAppsActivity.start(activity, new ArrayList<>(), String.valueOf(preference.getTitle()), 33);
        return true;
    }
}
