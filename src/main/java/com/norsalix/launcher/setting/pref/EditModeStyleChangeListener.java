/*
 * Finds the new value's row in the IconListPreference and, when it is found, shows that row's
 * entry as the summary; it never vetoes the change.
 */
package com.norsalix.launcher.setting.pref;

import android.preference.Preference;

import com.norsalix.launcher.setting.sub.IconListPreference;

/**
 * The desktop edit-mode style list: shows the chosen style as the summary and keeps it.
 */
public final class EditModeStyleChangeListener implements Preference.OnPreferenceChangeListener {
    public final CommonPrefActivity activity;

    public EditModeStyleChangeListener(CommonPrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        IconListPreference list = (IconListPreference) preference;
        int index = list.indexOfValue((String) newValue);
        // An unknown value gives index -1 and leaves the summary as it was. Returning true still
        // lets IconListPreference.onClick store the value.
        if (index >= 0 && list.entries != null) {
            list.setSummary(list.entries[index]);
        }
        return true;
    }
}
