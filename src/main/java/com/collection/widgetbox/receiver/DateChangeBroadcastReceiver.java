/*
 * Keeps this app's widgets current across date changes. register listens for date, time and time
 * zone broadcasts through a receiver tied to the given context. scheduleUpdate arms a one-shot
 * alarm for just after the next midnight. Each delivery, whether a broadcast or the alarm, makes
 * onReceive send an update to every provider of this package that has placed widgets, then re-arm
 * the alarm, so the midnight chain keeps itself going.
 */
package com.collection.widgetbox.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Calendar;

/**
 * Brings every widget of this app up to date when the date, time or time zone changes, and once
 * just after each midnight.
 */
public class DateChangeBroadcastReceiver extends BroadcastReceiver {

    public static void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        context.registerReceiver(new DateChangeBroadcastReceiver(), filter);
    }

    public static void scheduleUpdate(Context context) {
        Calendar calendar = Calendar.getInstance();
        // Moving to the next day before zeroing the clock fields gives the coming midnight: a call
        // at 22:30 yields 00:00:01 of the next day, and a call at 00:00:01 yields the next day's
        // 00:00:01.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        // One second past midnight, so the alarm fires after the date has already turned.
        calendar.set(Calendar.SECOND, 1);
        calendar.set(Calendar.MILLISECOND, 0);
        Intent intent = new Intent(context, DateChangeBroadcastReceiver.class);
        // The same request code and explicit intent give the same PendingIntent on each call, so
        // set replaces any pending alarm instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // An RTC alarm does not wake the device; if the device is asleep, it fires when the device
        // next wakes.
        alarmManager.set(AlarmManager.RTC, calendar.getTimeInMillis(), pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        for (AppWidgetProviderInfo info : manager.getInstalledProvidersForPackage(context.getPackageName(), null)) {
            int[] ids = manager.getAppWidgetIds(info.provider);
            // Providers with no placed widgets get no broadcast.
            if (ids.length > 0) {
                Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                update.setComponent(info.provider);
                update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
                context.sendBroadcast(update);
            }
        }
        // Re-arming on time or zone changes too moves the alarm to the new next midnight.
        scheduleUpdate(context);
    }
}
