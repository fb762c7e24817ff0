/*
 * Reads and writes the "pref_first_boost" flag in the default preferences; it reads true until
 * something stores false.
 */
package com.norsalix.launcher.setting.data;

import android.content.Context;
import android.preference.PreferenceManager;

public class SettingData {

    public static boolean isFirstBoost(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_first_boost", true);
    }

    public static void setFirstBoost(Context context, boolean firstBoost) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_first_boost", firstBoost).apply();
    }
}
