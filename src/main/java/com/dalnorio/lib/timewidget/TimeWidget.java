package com.dalnorio.lib.timewidget;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import unnamed.StringUtils;
import unnamed.TimeWidgetUpdater;

/**
 * The time widgets (Time1 to Time16).
 */
public final class TimeWidget {

    /**
     * A tap on one of the four emoji of a Time15/Time16 widget: counts it in the widget's
     * preferences and redraws the widget.
     */
    public static class EmojiClickReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int widgetId = intent.getIntExtra("widget_id", -1);
            int index = intent.getIntExtra("emoji_index", -1);
            if (widgetId == -1 || index < 0) {
                return;
            }
            SharedPreferences prefs = StringUtils.getWidgetPrefs(context, widgetId, 0, "widget_data_");
            String key = "emoji_count_" + index;
            prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).commit();
            String category = prefs.getString("CATEGORY", null);
            if (category != null) {
                new TimeWidgetUpdater(widgetId, AppWidgetManager.getInstance(context), context, category);
            }
        }
    }
}
