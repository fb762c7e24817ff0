package com.norsalix.launcher;

import android.preference.Preference;

/**
 * Accepts the A-Z bar switch; the drawer reads it when it lays out.
 */
public final class QuickAzBarChangeListener implements Preference.OnPreferenceChangeListener {
    private final DrawerPrefActivity activity;

    public QuickAzBarChangeListener(DrawerPrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        return true;
    }
}
