package com.norsalix.launcher;

import android.preference.Preference;

/**
 * Accepts the "new apps second" sorting switch; the drawer reads it when it sorts.
 */
public final class SortNewSecondChangeListener implements Preference.OnPreferenceChangeListener {
    private final DrawerPrefActivity activity;

    public SortNewSecondChangeListener(DrawerPrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        return true;
    }
}
