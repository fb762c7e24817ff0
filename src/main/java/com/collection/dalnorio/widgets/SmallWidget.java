/*
 * A home-screen widget receiver whose broadcasts and updates run as background tasks, with
 * SIZE_INDEX 5. goAsync lets each task outlive the method call. The broadcast ends only when
 * finish is called on the PendingResult the task receives.
 */
package com.collection.dalnorio.widgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import unnamed.AsyncExecutor3;
import unnamed.WidgetClickTask;
import unnamed.WidgetUpdateTask;

/**
 * The widget box's 2x2 home screen widget; clicks and updates run off the main thread with size index 5.
 */
public class SmallWidget extends BaseWidgets {
    public static final int SIZE_INDEX = 5;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Every broadcast this receiver gets, not only clicks, reaches WidgetClickTask once the
        // base class has handled it.
        super.onReceive(context, intent);
        PendingResult pendingResult = this.goAsync();
        AsyncExecutor3.execute(new WidgetClickTask(intent, context, pendingResult, SIZE_INDEX));
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        PendingResult pendingResult = this.goAsync();
        AsyncExecutor3.execute(new WidgetUpdateTask(SIZE_INDEX, appWidgetIds, context, appWidgetManager, pendingResult));
    }
}
