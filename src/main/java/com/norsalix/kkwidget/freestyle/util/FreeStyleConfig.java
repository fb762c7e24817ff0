/*
 * Each getter opens the preferences file, builds its key by putting the widget id before a fixed
 * suffix, and returns a default when nothing is saved. saveAppInfos turns the app list into one
 * string, and getAppInfos parses that same string back.
 */
package com.norsalix.kkwidget.freestyle.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.midelor.compat.ComponentKey;

import java.util.ArrayList;

import unnamed.UserKey;

/**
 * Per-widget free-style settings in prefs "free_style_share_pre", keys prefixed with the widget id.
 * The app list is stored as "index:component;" entries; the temp list is the one the app picker
 * has just changed and not yet confirmed.
 */
public class FreeStyleConfig {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS);
    }

    private static String appsKey(int widgetId, boolean temp) {
        // Id and suffix join with no separator; for example, widget 12 gives "12free_style_apps"
        // or "12free_style_apps_temp".
        return widgetId + (temp ? "free_style_apps_temp" : "free_style_apps");
    }

    public static int getWidgetType(Context context, int widgetId) {
        // Returns -1 when this widget has no saved pattern; getAppsCount uses the same -1 when no
        // count is saved.
        return prefs(context).getInt(widgetId + "free_style_switch_pattern", -1);
    }

    public static int getAppsCount(Context context, int widgetId) {
        return prefs(context).getInt(widgetId + "free_style_apps_count", -1);
    }

    public static int getLayoutSize(Context context, int widgetId) {
        return prefs(context).getInt(widgetId + "free_style_layout_size", 100);
    }

    public static boolean isAppTitleEnabled(Context context, int widgetId) {
        return prefs(context).getBoolean(widgetId + "free_style_enable_app_title", true);
    }

    public static ArrayList<FreeStyleAppInfo> getAppInfos(Context context, int widgetId, boolean temp) {
        ArrayList<FreeStyleAppInfo> list = new ArrayList<>();
        String value = prefs(context).getString(appsKey(widgetId, temp), null);
        if (TextUtils.isEmpty(value)) {
            return list;
        }
        for (String entry : value.split(";")) {
            int colon = entry.indexOf(':');
            // Skips entries with no colon or an empty index; split drops the empty piece after the
            // trailing ';'.
            if (colon <= 0) {
                continue;
            }
            try {
                // For example, "3:pkg/.Main" yields slot 3 and component pkg/.Main. A non-numeric
                // index is dropped by the catch, and a component string that doesn't unflatten is
                // skipped.
                int index = Integer.parseInt(entry.substring(0, colon));
                ComponentName component = ComponentName.unflattenFromString(entry.substring(colon + 1));
                if (component != null) {
                    // The stored text holds no user, so each app is given UserKey.ofCurrentUser()
                    // when it is read.
                    list.add(new FreeStyleAppInfo(index, new ComponentKey(component, UserKey.ofCurrentUser())));
                }
            } catch (NumberFormatException e) {
            }
        }
        return list;
    }

    public static void saveAppInfos(Context context, int widgetId, ArrayList<FreeStyleAppInfo> appInfos, boolean temp) {
        StringBuilder value = new StringBuilder();
        if (appInfos != null) {
            for (FreeStyleAppInfo info : appInfos) {
                // Entries are written in list order as index:component; a null or empty list
                // stores an empty string, which reads back as an empty list.
                value.append(info.index).append(':').append(info.componentName.flattenToString()).append(';');
            }
        }
        prefs(context).edit().putString(appsKey(widgetId, temp), value.toString()).commit();
    }
}
