/*
 * Passes widget taps and update requests to background tasks with SIZE_INDEX 0. It calls goAsync
 * so the broadcast stays alive after the method returns.
 */
package com.collection.dalnorio.widgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import unnamed.WidgetUpdateTask;
import unnamed.WidgetClickTask;
import unnamed.AsyncExecutor3;

public class ExtraLargeWidget extends BaseWidgets {
    public static final int SIZE_INDEX = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // The PendingResult must be finished when the task ends; until then the system treats the
        // broadcast as still running.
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
