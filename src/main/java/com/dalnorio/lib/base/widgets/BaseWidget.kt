package com.dalnorio.lib.base.widgets

import android.appwidget.AppWidgetProvider
import android.content.Context
import android.widget.RemoteViews

/**
 * Base of the library's app widgets: keeps the context of the last update and the views built
 * for it.
 */
open class BaseWidget : AppWidgetProvider() {
    lateinit var appContext: Context
    lateinit var remoteViews: RemoteViews
}
