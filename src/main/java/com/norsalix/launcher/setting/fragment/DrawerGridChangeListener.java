/*
 * Maps a choice from a drawer layout list to a full set of drawer settings. onPreferenceChange
 * parses the chosen index and reads the device's default grid sizes for both orientations, then
 * picks one preset. applyGridSettings saves that preset to the default shared preferences and
 * copies it into the owning fragment's profile and its preference summaries and check state.
 */
package com.norsalix.launcher.setting.fragment;

import android.content.Context;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.norsalix.launcher.setting.pref.SettingsActivity;

import unnamed.DeviceUtils;

public final class DrawerGridChangeListener implements Preference.OnPreferenceChangeListener {
    /**
     * Supplies the context, the profile whose grid fields are overwritten and the preferences
     * whose displayed state is refreshed.
     */
    public final ThemePreFragment fragment;

    public DrawerGridChangeListener(ThemePreFragment themePreFragment) {
        this.fragment = themePreFragment;
    }

    /**
     * 设置指定样式
     */
    public final void applyGridSettings(Context context, float iconScale, float textScale, boolean drawerLabelTwoLines, int drawerRows, int drawerColumns, int landscapeDrawerRows, int landscapeDrawerColumns) {


        // Each key is written with its own commit(), which saves synchronously before the next
        // line runs.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat("pref_icon_scale", iconScale).commit();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat("pref_theme_all_text_size", textScale).commit();

        // The summary shows the scale as a truncated percentage: 1.235 gives 123.5, which the int
        // cast turns into "123%".
        fragment.iconScalePreference.setSummary(
                ((int) (iconScale * 100)) + "%");
        fragment.textSizePreference.setSummary(
                ((int) (textScale * 100)) + "%");

        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_drawer_display_label_as_two_lines", drawerLabelTwoLines).commit();
        boolean originValue = drawerLabelTwoLines;
        // The two-line label preference may be absent from the fragment, so it is only updated
        // when present, but the value is saved either way.
        if (fragment.drawerLabelTwoLines != null) {
            fragment.drawerLabelTwoLines.setChecked(originValue);
        }

        // 下边主要改竖向的
        fragment.mProfile.drawerRows = drawerRows;
        fragment.mProfile.drawerColumns = drawerColumns;
        // The profile is updated in memory, and the same rows and columns are also saved under the
        // portrait keys.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("pref_drawer_grid_row_size", drawerRows).commit();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("pref_drawer_grid_cloumn_size", drawerColumns).commit();

        // 下边主要改横屏的
        fragment.mProfile.landscapeDrawerRows = landscapeDrawerRows;
        fragment.mProfile.landscapeDrawerColumns = landscapeDrawerColumns;
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("pref_drawer_landscape_grid_row_size", landscapeDrawerRows).commit();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("pref_drawer_landscape_grid_cloumn_size", landscapeDrawerColumns).commit();
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        int defaultIndexValue = SettingsActivity.defaultFlag;
        // The new value arrives as a string holding the list index, and a non-numeric string makes
        // parseInt throw.
        int index = Integer.parseInt((String) newValue);
        Context context = fragment.mContext;
        // Presets are offsets from these device defaults, not from the saved grid, so choosing the
        // same preset twice gives the same grid.
        int drawerColumns = DeviceUtils.getIntPreference(context, "pref_drawer_grid_cloumn_sizepref_default_size");
        int drawerLandscapeColumns = DeviceUtils.getIntPreference(context, "pref_drawer_landscape_grid_cloumn_sizepref_default_size");
        int drawerRows = DeviceUtils.getIntPreference(context, "pref_drawer_grid_row_sizepref_default_size");
        int drawerLandscapeRows = DeviceUtils.getIntPreference(context, "pref_drawer_landscape_grid_row_sizepref_default_size");

        // With default columns 4 and landscape columns 6, index 0 gives 5 and 7 with smaller icons
        // and two-line labels. Index 2 keeps 4 and drops landscape to 5. Index 3 removes one row
        // and one column in both orientations, and any other index changes nothing.
        switch (index) {
            case 0:
                applyGridSettings(context, 0.8f, 0.9f, true, drawerRows, drawerColumns + 1, drawerLandscapeRows, drawerLandscapeColumns + 1);
                break;
            case 1:
                applyGridSettings(context, 1.0f, 1.0f, false, drawerRows, drawerColumns, drawerLandscapeRows, drawerLandscapeColumns);
                break;
            case 2:
                applyGridSettings(context, 1.235f, 1.235f, false, drawerRows, drawerColumns, drawerLandscapeRows, drawerLandscapeColumns - 1);
                break;
            case 3:
                applyGridSettings(context, 1.4f, 1.4f, false, drawerRows - 1, drawerColumns - 1, drawerLandscapeRows - 1, drawerLandscapeColumns - 1);
                break;
        }

        // Returning true stores the new index even when it matched no preset.
        return true;
    }

}
