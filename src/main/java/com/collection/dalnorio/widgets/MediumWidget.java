package com.collection.dalnorio.widgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import unnamed.AsyncExecutor3;
import unnamed.BackgroundTask3;
import unnamed.WidgetClickTask;

/**
 * The widget box's 3x3 home screen widget; clicks run off the main thread with size index 6, and
 * updates through BackgroundTask3's widget set-up.
 */
public class MediumWidget extends BaseWidgets {
    public static final int SIZE_INDEX = 6;

    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        PendingResult pendingResult = this.goAsync();
        AsyncExecutor3.execute(new WidgetClickTask(intent, context, pendingResult, SIZE_INDEX));
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        PendingResult pendingResult = this.goAsync();
        AsyncExecutor3.execute(new BackgroundTask3(0, appWidgetIds, context, appWidgetManager, pendingResult));
    }
}
