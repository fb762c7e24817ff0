/*
 * Shows a tap-to-toss widget that displays "Yes" or "No" over a background image. updateWidget
 * reads the background, font color and text from the widget's preferences and pushes the
 * RemoteViews. Tapping the coin sends an APPWIDGET_UPDATE broadcast with that widget's id.
 * onReceive then stores a random result and calls updateWidget again. onDeleted clears the
 * widget's "widget_data_" file after the base cleanup.
 */
package com.collection.dalnorio.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.norsalix.launcher.cool.R;

import unnamed.DirectionNames;

public class CointossWidget extends BaseWidgets {

    public final Context context;
    public int fontColor;
    public String background;
    public String title;

    /**
     * The framework creates the receiver through this no-argument constructor, so context stays
     * null.
     */
    public CointossWidget() {
        this.context = null;
    }

    /**
     * Builds the provider and renders the given widget straight away.
     */
    public CointossWidget(Context context, AppWidgetManager widgetManager, int widgetId) {
        this.context = context;
        updateWidget(context, widgetManager, widgetId);
    }

    public final void updateWidget(Context context, AppWidgetManager widgetManager, int widgetId) {
        SharedPreferences prefs = DirectionNames.getPrefs(context, widgetId, 0, "widget_data_");

        background = prefs.getString("background", "bg_def");
        fontColor = prefs.getInt("font_color", -1 );
        // The text falls back from "coin_text" to "title" to an empty string; the empty case shows
        // "Yes" below.
        title = prefs.getString("coin_text", prefs.getString("title", ""));

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.coin_toss_widget);

        // After this replacement the background is never "bg_def", so the check further down only
        // skips an empty name.
        if ("bg_def".equals(background)) {
            background = "bg_3";
        }


        views.setTextViewText(R.id.coin_text, title);
        if (TextUtils.isEmpty(title)) {
            views.setTextViewText(R.id.coin_text, "Yes");
        }

        Intent clickIntent = new Intent(context, CointossWidget.class);
        clickIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // Using the widget id as the request code gives each widget its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes its extras.
        PendingIntent clickPending = PendingIntent.getBroadcast(context, widgetId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.coin_image, clickPending);

        if (!TextUtils.isEmpty(background) && !"bg_def".equals(background)) {
            views.setImageViewBitmap(R.id.coin_bg, BaseWidgets.getBitmapByName(context, background));
        }

        // -1 keeps the layout's own text color; any other value is a palette index passed to
        // getColor.
        if (fontColor != -1) {
            views.setTextColor(R.id.coin_text, getColor(fontColor));
        }

        widgetManager.updateAppWidget(widgetId, views);
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        int length = appWidgetIds.length;

        for (int i = 0; i < length; ++i) {
            int appWidgetId = appWidgetIds[i];
            SharedPreferences prefs = context.getSharedPreferences("widget_data_" + appWidgetId, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.clear();
            editor.apply();
        }

    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // A tap carries only the single-id extra. AppWidgetProvider.onReceive needs the id array,
        // so it does not route taps to onUpdate. System updates lack the single id, read as -1 and
        // are skipped here.
        if ("android.appwidget.action.APPWIDGET_UPDATE".equals(intent.getAction())) {
            int clickedWidgetId = intent.getIntExtra("appWidgetId", -1);
            if (clickedWidgetId > 0) {
                SharedPreferences prefs = DirectionNames.getPrefs(context, clickedWidgetId, 0, "widget_data_");
                // About half of all tosses give true, which stores "Yes"; the rest store "No".
                boolean isHeads = Math.random() > 0.5D;
                String newText = isHeads ? "Yes" : "No";

                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("coin_side", isHeads);
                editor.putString("coin_text", newText);
                editor.apply();

                AppWidgetManager manager = AppWidgetManager.getInstance(context);
                updateWidget(context, manager, clickedWidgetId);
            }

        }
    }
}
