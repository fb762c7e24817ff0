/*
 * Draws a CalendarView offscreen into a bitmap and sends it to a home-screen widget as the image
 * of a RemoteViews. e draws once at once, then posts a DeferredWidgetTask on the main looper,
 * handing it this object, the context, the manager, the id and the handler itself. updateWidget
 * reads theme, font colour and size from the widget's own preferences file before drawing.
 */
package com.collection.dalnorio.widgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;

import com.norsalix.launcher.cool.R;

import unnamed.CalendarView;
import unnamed.DeferredWidgetTask;

/**
 * Calendar widget of the widget box. The chosen calendar style (data, e.g. "Calendar3") is drawn by
 * a CalendarView into a bitmap that the widget shows.
 */
public class CalendarWidget extends BaseWidgets {

    public final String data;

    public CalendarWidget(int widgetId, AppWidgetManager appWidgetManager, Context context, String type) {
        // Only the type is kept; the other constructor arguments are not stored.
        this.data = type;
    }

    public final void e(int widgetId, AppWidgetManager appWidgetManager, Context context, String type) {
        updateWidget(widgetId, appWidgetManager, context, type);
        Handler handler = new Handler(Looper.getMainLooper());
        // 18000000 ms is five hours after the first draw.
        handler.postDelayed(new DeferredWidgetTask(this, context, appWidgetManager, widgetId, handler), 18000000L);
    }

    public final void updateWidget(int widgetId, AppWidgetManager appWidgetManager, Context context, String type) {
        SharedPreferences prefs = context.getSharedPreferences("widget_data_" + widgetId, Context.MODE_PRIVATE);
        CalendarView calendarView = new CalendarView(context, type);
        calendarView.setWidgetId(widgetId);
        calendarView.setTheme(prefs.getInt("theme", 0));
        int fontColor = prefs.getInt("font_color", -1);
        // -1 is the default for no saved colour; in that case setFontColor is not called.
        if (fontColor != -1) {
            calendarView.setFontColor(getColor(fontColor));
        }

        int size = context.getResources().getDimensionPixelSize(R.dimen.dp_150);
        // A missing widget_size reads as the empty string and gives a square. Example: if dp_150
        // is 450 px, a 4x2 widget gets a 900x450 bitmap and any other size gets 450x450.
        int width = "4x2".equals(prefs.getString("widget_size", "")) ? size * 2 : size;
        // The view must be measured and laid out at the exact bitmap size before draw; otherwise
        // its width and height are zero and nothing is drawn.
        calendarView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        calendarView.layout(0, 0, width, size);
        Bitmap bitmap = Bitmap.createBitmap(width, size, Bitmap.Config.ARGB_8888);
        calendarView.draw(new Canvas(bitmap));

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_configured_4x4);
        views.setImageViewBitmap(R.id.widget_bg, bitmap);
        appWidgetManager.updateAppWidget(widgetId, views);
    }
}
