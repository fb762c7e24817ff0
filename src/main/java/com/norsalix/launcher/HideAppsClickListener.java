package com.norsalix.launcher;

import android.preference.Preference;

import com.norsalix.prime.PrimeActivity;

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
        HideAppsShowActivity.chooseHiddenApps(activity);
        return true;
    }
}
