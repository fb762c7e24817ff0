package com.norsalix.launcher;

import android.preference.Preference;

/**
 * Accepts the app suggestions switch; the drawer reads it when it lays out.
 */
public final class AppSuggestionsChangeListener implements Preference.OnPreferenceChangeListener {
    private final DrawerPrefActivity activity;

    public AppSuggestionsChangeListener(DrawerPrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        return true;
    }
}
