/*
 * Reacts to a new slide orientation choice: it rebuilds the summary from the chosen value. It
 * enables the activity's transition effect preference only when the value equals the first entry
 * of the orientation values array.
 */
package com.norsalix.launcher;

import android.preference.Preference;
import android.text.TextUtils;

import com.norsalix.launcher.cool.R;

import unnamed.AsyncExecutor2;

/**
 * Shows the chosen slide orientation as the summary; the transition effect only applies to horizontal paging.
 */
public final class SlideOrientationChangeListener implements Preference.OnPreferenceChangeListener {
    private final DrawerPrefActivity activity;

    public SlideOrientationChangeListener(DrawerPrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String value = String.valueOf(newValue);
        preference.setSummary(AsyncExecutor2.getOrientationSummary(activity, value));
        if (activity.transitionEffectPref != null) {
            activity.transitionEffectPref.setEnabled(TextUtils.equals(value,
                    activity.getResources().getStringArray(R.array.pref_drawer_slide_orientation_values)[0]));
        }
        // Returning true lets the preference accept and keep the new value.
        return true;
    }
}
