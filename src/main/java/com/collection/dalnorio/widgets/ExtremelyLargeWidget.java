/*
 * Works like ExtraLargeWidget: taps and updates go to background tasks through goAsync. The
 * difference is that both tasks get the value 1 instead of 0, and SIZE_INDEX itself is not passed.
 */
package com.collection.dalnorio.widgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import unnamed.WidgetUpdateTask;
import unnamed.WidgetClickTask;
import unnamed.AsyncExecutor3;

public class ExtremelyLargeWidget extends BaseWidgets {
    public static final int SIZE_INDEX = 0;

    /**
     * This public no-argument constructor is how the framework creates the receiver.
     */
    public ExtremelyLargeWidget() {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        PendingResult pendingResult = this.goAsync();
        AsyncExecutor3.execute(new WidgetClickTask(intent, context, pendingResult, 1));
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        PendingResult pendingResult = this.goAsync();
        AsyncExecutor3.execute(new WidgetUpdateTask(1, appWidgetIds, context, appWidgetManager, pendingResult));
    }
}
