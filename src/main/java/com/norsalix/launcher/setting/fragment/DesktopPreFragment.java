/*
 * Loads preference_desktop, fills the summaries of the two grid preferences from mProfile, and
 * gives each one a click handler.
 */
package com.norsalix.launcher.setting.fragment;

import android.os.Bundle;
import android.preference.Preference;

import com.norsalix.launcher.cool.R;

/**
 * Desktop settings. The desktop grid and the largest folder grid are edited in number-picker
 * dialogs; their summaries show rows x columns.
 */
public class DesktopPreFragment extends SettingPreFragment {
    public Preference desktopGridSizePref;
    public Preference folderGridSizePref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_desktop);
        desktopGridSizePref = findPreference("pref_desktop_grid_size");
        // Both preferences are optional: a key missing from the XML skips that step.
        if (desktopGridSizePref != null) {
            // Rows and columns are cast to int, so the summary shows whole numbers, such as 5 x 4.
            desktopGridSizePref.setSummary((int) mProfile.rows + " x " + (int) mProfile.columns);
            desktopGridSizePref.setOnPreferenceClickListener(new PreferenceClickHandler(this, 1));
        }
        folderGridSizePref = findPreference("pref_max_folder_grid_size");
        if (folderGridSizePref != null) {
            folderGridSizePref.setSummary(mProfile.intRows + " x " + mProfile.intColumns);
            folderGridSizePref.setOnPreferenceClickListener(new PreferenceClickHandler(this, 0));
        }
    }
}
