/*
 * Stores the chosen drawer transition animation under its key at once. When the activity has a
 * card colour preference, it disables that preference for the value "Zoom" and enables it for any
 * other value.
 */
package com.norsalix.launcher;

import android.preference.Preference;
import android.preference.PreferenceManager;
import android.text.TextUtils;

/**
 * Saves the drawer transition animation; the card colour cannot be changed while it is "Zoom".
 */
public final class TransitionAnimationChangeListener implements Preference.OnPreferenceChangeListener {
    private final DrawerPrefActivity activity;

    public TransitionAnimationChangeListener(DrawerPrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String value = String.valueOf(newValue);
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("pref_drawer_transition_animation", value).commit();
        if (activity.cardColorPref != null) {
            activity.cardColorPref.setEnabled(!TextUtils.equals(value, "Zoom"));
        }
        // Returning true lets the preference accept the value as well.
        return true;
    }
}
