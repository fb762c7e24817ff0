/*
 * Shows a lucky number from 0 to 100 that re-rolls with a short flip animation when tapped. A tap
 * sets "is_animating" and re-renders, so updateWidget shows the flipper and posts timed frame
 * runnables and an end runnable. An ACTION_ANIMATION_END broadcast clears the flag, stores a new
 * number and re-renders it as text. onDeleted clears the widget's preference file after the base
 * cleanup.
 */
package com.collection.dalnorio.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;

import com.norsalix.launcher.cool.R;

import unnamed.AnimationEndRunnable;
import unnamed.WheelFlipRunnable;
import unnamed.DirectionNames;
import unnamed.BitmapUtils2;
import unnamed.StringUtils;

public class DigitalwheelWidget extends BaseWidgets {
    public final Context context;
    public String background;
    public static final int DEFAULT_VALUE = 0;

    /**
     * The framework uses this no-argument constructor, so context stays null.
     */
    public DigitalwheelWidget() {
        this.context = null;
    }

    public DigitalwheelWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        this.context = context;
        updateWidget(context, appWidgetManager, appWidgetId);
    }

    public final void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        SharedPreferences prefs = DirectionNames.getPrefs(context, appWidgetId, 0, "widget_data_");
        background = prefs.getString("background", "bg_def");

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.digital_wheel_widget);

        boolean isAnimating = prefs.getBoolean("is_animating", false);
        // (int)(Math.random() * 101) yields 0 to 100. Until a number is stored, each render draws
        // a fresh default.
        int luckyNumber = prefs.getInt("lucky_number", (int)(Math.random() * 101));

        if (isAnimating) {
            views.setViewVisibility(R.id.wheel_text, View.GONE);
            views.setViewVisibility(R.id.view_flipper, View.VISIBLE);
            views.setDisplayedChild(R.id.view_flipper, 0);

            // The handler uses the main looper, so the runnables run on the UI thread after this
            // method returns.
            Handler handler = new Handler(Looper.getMainLooper());
            int delayPerImage = 90;

            // Posts four frames 90 ms apart, at 0, 90, 180 and 270 ms.
            for (int i = 0; i < 4; ++i) {
                int delay = i * delayPerImage;
                handler.postDelayed(new WheelFlipRunnable(views, i, appWidgetManager, appWidgetId, 1), delay);
            }

            // The end runnable fires at 4 * 90 = 360 ms, after the last frame.
            int animationEnd = 4 * delayPerImage;
            handler.postDelayed(new AnimationEndRunnable(appWidgetId, 0, context), animationEnd);
        } else {
            views.setViewVisibility(R.id.wheel_text, View.VISIBLE);
            views.setViewVisibility(R.id.view_flipper, View.GONE);
            views.setTextViewText(R.id.wheel_text, String.valueOf(luckyNumber));
        }

        Intent clickIntent = new Intent(context, DigitalwheelWidget.class);
        // onReceive recognises taps by the "ACTION_DIGITAL_WHEEL_CLICK_" prefix of this action.
        StringUtils.setActionWithExtra("ACTION_DIGITAL_WHEEL_CLICK_", appWidgetId, clickIntent, "appWidgetId", appWidgetId);
        // Using the widget id as the request code keeps one PendingIntent per widget.
        PendingIntent clickPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.widget_container, clickPendingIntent);

        // "bg_def" maps to the "bg_3" drawable. getBitmapByName already rounds the bitmap with the
        // dp_20 radius before applyRoundCorner runs.
        Bitmap bgBitmap = "bg_def".equals(background)
                ? BaseWidgets.getBitmapByName(context, "bg_3")
                : BaseWidgets.getBitmapByName(context, background);

        views.setImageViewBitmap(R.id.wheel_bg, BitmapUtils2.applyRoundCorner(bgBitmap, null));

        appWidgetManager.updateAppWidget(appWidgetId, views);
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
        // The null check must come before the prefix test, since an intent may carry no action.
        if (intent.getAction() != null && intent.getAction().startsWith("ACTION_DIGITAL_WHEEL_CLICK_")) {
            int widgetId = intent.getIntExtra("appWidgetId", -1);
            // -1 means the extra is missing; such intents are ignored, and so is id 0.
            if (widgetId > 0) {
                SharedPreferences prefs = context.getSharedPreferences("widget_data_" + widgetId, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // Setting the flag before updateWidget is what makes the re-render start the
                // animation.
                editor.putBoolean("is_animating", true);
                editor.apply();

                AppWidgetManager manager = AppWidgetManager.getInstance(context);
                updateWidget(context, manager, widgetId);
            }
        } else if ("com.collection.dalnorio.ACTION_ANIMATION_END".equals(intent.getAction())) {
            int widgetId = intent.getIntExtra("appWidgetId", -1);
            if (widgetId > 0) {
                SharedPreferences prefs = DirectionNames.getPrefs(context, widgetId, 0, "widget_data_");
                int newLuckyNumber = (int)(Math.random() * 101);

                SharedPreferences.Editor editor = prefs.edit();
                // Clearing the flag keeps the next render from animating again, and the new number
                // is what that render shows.
                editor.putBoolean("is_animating", false);
                editor.putInt("lucky_number", newLuckyNumber);
                editor.apply();

                AppWidgetManager manager = AppWidgetManager.getInstance(context);
                updateWidget(context, manager, widgetId);
            }
        }
    }
}
