/*
 * For each widget id, builds the calendar layout with a white rounded-corner background bitmap and
 * binds its schedule list to CalendarEventWidgetService, then pushes the update. appContext and
 * remoteViews are inherited fields that are overwritten on each pass, so after the loop they hold
 * the values for the last id.
 */
package com.dalnorio.lib.calendar

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.widget.RemoteViews
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.norsalix.launcher.cool.R
import com.dalnorio.lib.base.widgets.BaseWidget
import com.dalnorio.lib.calendar.service.CalendarEventWidgetService

class CalendarWidget : BaseWidget() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        appWidgetIds.forEach { widgetId ->
            appContext = context
            // This local shadows the appWidgetManager parameter.
            val appWidgetManager = AppWidgetManager.getInstance(context)
            remoteViews = RemoteViews(context.packageName, R.layout.lib_widget_ios_calendar_layout)
            val cornerSize=context.resources.getDimension(R.dimen.widget_background_corner)
            val backgroundDrawable = MaterialShapeDrawable(ShapeAppearanceModel().withCornerSize(cornerSize))
            backgroundDrawable.fillColor= ColorStateList.valueOf(Color.WHITE)
            val defaultAppWidgetSize=context.resources.getDimension(R.dimen.dp_150).toInt()
            // The bitmap is a fixed size, 60 px taller than it is wide, whatever the widget's real
            // size.
            val appWidgetHeight=defaultAppWidgetSize+60
            val bitmap = Bitmap.createBitmap(defaultAppWidgetSize, appWidgetHeight, Bitmap.Config.ARGB_8888)
            backgroundDrawable.bounds= Rect(0, 0, defaultAppWidgetSize, appWidgetHeight)
            backgroundDrawable.draw(Canvas(bitmap))
            remoteViews.setImageViewBitmap(R.id.lib_widget_background, bitmap)
            val intent = Intent(context, CalendarEventWidgetService::class.java).apply {
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                // Setting the data to the intent's own URI makes intents that differ only by
                // widget id compare as different, because intent matching ignores extras, so each
                // widget gets its own list factory.
                data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
            }

            remoteViews.setRemoteAdapter(R.id.calendar_schedule, intent)
            appWidgetManager.updateAppWidget(widgetId, remoteViews)
        }
    }
}
