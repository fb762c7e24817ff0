package com.norsalix.launcher.setting.data;

import android.content.Context;
import android.os.Environment;
import android.preference.PreferenceManager;

/**
 * Theme and wallpaper settings the theme store reads.
 */
public class IconShapePrefs {
    /** Where downloaded themes are kept; ends with a separator. */
    public static String themeDirectory = Environment.getExternalStorageDirectory().getPath() + "/.Theme/";

    /** How a wallpaper is picked: 0 the launcher's own picker, 1 a chooser of apps. */
    public static int getMode(Context context) {
        try {
            return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context)
                    .getString("pref_desktop_style_to_select_wallpaper", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The package of the applied theme, or null when none was chosen. */
    public static String getThemeTitle(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_theme_package_name", null);
    }

    public static boolean isTintEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_theme_store_tint", false);
    }
}
