/*
 * Keeps one provider instance ticking all placed OS clocks. onUpdate records its ids in the static
 * instances map, takes over every id held by an older instance and cancels that instance's ticks,
 * then draws at once and schedules the next tick a second later. updateTime redraws only the ids
 * mapped to this instance. onDeleted drops ids and stops an instance's ticks once it holds no id.
 */
package com.collection.dalnorio.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.widget.RemoteViews;

import com.norsalix.kkwidget.clock.ClockView;
import com.norsalix.launcher.cool.R;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import unnamed.DispatchTask;

/**
 * Home-screen clock widget of the widget box. The provider that received the last update keeps
 * redrawing every placed clock once a second (DispatchTask type 14) until all are deleted.
 */
public class OSClockWidget extends BaseWidgets {
    /**
     * Placed widget id to the provider instance that ticks it.
     */
    public static final HashMap<Integer, OSClockWidget> instances = new HashMap<>();
    /**
     * Main-looper handler whose queue carries this instance's scheduled ticks; clearing it stops
     * them.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Context context;

    /**
     * Opens the device clock app, or null when none of the known clock activities is installed.
     */
    public static Intent createClickIntent(Context context) {
        return ClockView.findClockIntent(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // The application context outlives this receiver call, and updateTime draws with it.
        this.context = context.getApplicationContext();
        for (int appWidgetId : appWidgetIds) {
            OSClockWidget previous = instances.put(appWidgetId, this);
            if (previous != null && previous != this) {
                previous.handler.removeCallbacksAndMessages(null);
                // Repoints every other id of the old instance as well, so one instance owns all
                // clocks. setValue changes no structure, so editing during the loop is allowed.
                for (Map.Entry<Integer, OSClockWidget> entry : instances.entrySet()) {
                    if (entry.getValue() == previous) {
                        entry.setValue(this);
                    }
                }
            }
        }
        // Clearing first stops repeated updates from stacking several pending ticks.
        handler.removeCallbacksAndMessages(null);
        updateTime();
        handler.postDelayed(new DispatchTask(this, 14), 1000L);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        for (int appWidgetId : appWidgetIds) {
            OSClockWidget widget = instances.remove(appWidgetId);
            // An instance that still ticks other ids keeps running.
            if (widget != null && !instances.containsValue(widget)) {
                widget.handler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Draws the current time and date into every clock this provider ticks.
     */
    public final void updateTime() {
        // Null until onUpdate has run on this instance, so nothing can be drawn yet.
        if (context == null) {
            return;
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // One timestamp for all clocks, so they all show the same time.
        Date now = new Date();
        Intent clickIntent = createClickIntent(context);
        for (Integer appWidgetId : instances.keySet()) {
            if (instances.get(appWidgetId) != this) {
                continue;
            }
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.os_clock_widget);
            views.setTextViewText(R.id.clock_time, DateFormat.getTimeFormat(context).format(now));
            views.setTextViewText(R.id.clock_date, DateFormat.getMediumDateFormat(context).format(now));
            if (clickIntent != null) {
                // Using the widget id as the request code gives each clock its own PendingIntent.
                // Only the time text opens the clock app, and when no app is found no click is
                // set.
                views.setOnClickPendingIntent(R.id.clock_time, PendingIntent.getActivity(context, appWidgetId, clickIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            }
            manager.updateAppWidget(appWidgetId, views);
        }
    }
}
