package com.norsalix.launcher;

import android.preference.Preference;

/**
 * Lets the checkbox toggle "show pages as cards"; the launcher reads the value when it starts.
 */
public final class PagesAsCardsClickListener implements Preference.OnPreferenceClickListener {
    private final DrawerPrefActivity activity;

    public PagesAsCardsClickListener(DrawerPrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        return false;
    }
}
