/*
 * Getters and setters over the default preferences, each with its own key and default; two of the
 * getters pass through to DeviceUtils instead.
 */
package com.norsalix.launcher.setting.data;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.norsalix.launcher.cool.R;

import unnamed.DeviceUtils;

/**
 * Drawer settings as stored in the default preferences.
 */
public final class SettingsPrefs {

    public static int getDrawerIconBgAlpha(Context context) {
        // Returns 127 while nothing is stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_iconbg_transparent", 127);
    }

    public static float getDrawerIconScale(Context context) {
        return DeviceUtils.getDrawerIconScale(context);
    }

    public static String getDrawerSlideOrientation(Context context) {
        return DeviceUtils.getDrawerSlideOrientation(context);
    }

    public static float getDrawerTextSize(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat("pref_drawer_text_size", 1.0f);
    }

    public static String getDrawerTransitionAnimation(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_drawer_transition_animation", "Zoom");
    }

    /** The transition effect only applies while the drawer pages horizontally. */
    public static boolean isTransitionEffectDisabled(Context context) {
        // The check compares against the first value of pref_drawer_slide_orientation_values, so
        // that entry has to stay the horizontal one.
        return !TextUtils.equals(getDrawerSlideOrientation(context),
                context.getResources().getStringArray(R.array.pref_drawer_slide_orientation_values)[0]);
    }

    /** Saves the hidden apps, each name followed by ';'. */
    public static void saveAppList(Context context, String value) {
        // commit writes synchronously and waits, unlike the apply used by the other setters.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_hide_apps", value).commit();
    }

    public static void setDrawerFoldersChanged(Context context) {
        // This only ever sets the flag to true; nothing here clears it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_drawer_folders_changed", true).apply();
    }
}
