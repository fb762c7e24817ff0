/*
 * Reads the drawer grid's row and column counts for portrait and landscape into four public
 * fields, once, when the object is built. Nothing updates the fields afterwards, so a changed
 * setting is only seen by a new instance.
 */
package com.norsalix.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import unnamed.DeviceUtils;

/**
 * Rows and columns of the app drawer grid, in portrait and in landscape, as saved in the settings.
 */
public final class DrawerGridConfig {
    public int portraitRows;
    public int portraitColumns;
    public int landscapeRows;
    public int landscapeColumns;

    DrawerGridConfig(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        portraitRows = DeviceUtils.getDrawerGridRowSize(context);
        portraitColumns = DeviceUtils.getDrawerGridColumnSize(context);
        // Landscape sizes come straight from the default preferences. When a key is unset, the
        // fallback is the int preference whose key is that same key followed by
        // "pref_default_size". Portrait sizes come from DeviceUtils helpers instead.
        landscapeRows = prefs.getInt("pref_drawer_landscape_grid_row_size",
                DeviceUtils.getIntPreference(context, "pref_drawer_landscape_grid_row_size" + "pref_default_size"));
        landscapeColumns = prefs.getInt("pref_drawer_landscape_grid_cloumn_size",
                DeviceUtils.getIntPreference(context, "pref_drawer_landscape_grid_cloumn_size" + "pref_default_size"));
    }
}
