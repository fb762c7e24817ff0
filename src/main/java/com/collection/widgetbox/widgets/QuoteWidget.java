package com.collection.widgetbox.widgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.collection.dalnorio.widgets.BaseWidgets;

import unnamed.WidgetStateUtils;

/**
 * Home-screen quote widget of the widget box. Each placed quote widget is drawn from its stored
 * widget data.
 */
public class QuoteWidget extends BaseWidgets {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        for (int appWidgetId : appWidgetIds) {
            WidgetStateUtils.updateWidget(appWidgetId, context);
        }
    }
}
