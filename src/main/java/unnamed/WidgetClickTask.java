package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.collection.dalnorio.widgets.BaseWidgets;
import com.collection.dalnorio.widgets.CalendarWidget;
import com.collection.dalnorio.widgets.CointossWidget;
import com.collection.dalnorio.widgets.DigitalwheelWidget;
import com.collection.dalnorio.widgets.WidgetWrapView;
import com.collection.widgetbox.widgets.GIFWidget;
import com.collection.widgetbox.edit.EditActivity;
import com.norsalix.launcher.cool.R;

/**
 * Draws the widget-box widgets that already have a widget chosen, through the code that draws
 * their family from their widget_data_<id> preferences: the time widgets (TimeWidgetUpdater), count
 * downs, photo frames, calendars, GIFs, the coin toss and the digital wheel. The others show their
 * background and title, and the clocks, weather widgets and other families that the editor
 * previews get that preview drawn over them (as CalendarWidget draws its calendar); a tap opens the
 * editor on the widget. sizeIndex 0 is the 4x4 widget, 1 the 4x3, then 4x2, 4x1, 4x6 and 2x2 as in
 * WidgetUpdateTask, and 6 the 3x3. Widgets still waiting for their set-up are left to
 * WidgetUpdateTask (BackgroundTask3 for the 3x3).
 */
public final class WidgetClickTask implements Runnable {
    private static final String[] SIZES = {"4x4", "4x3", "4x2", "4x1", "4x6", "2x2", "3x3"};
    private static final int[] LAYOUTS = {R.layout.widget_configured_4x4, R.layout.widget_configured_4x3,
            R.layout.widget_configured_4x3, R.layout.widget_configured_4x3, R.layout.widget_configured_4x4, R.layout.widget_configured_4x4,
            R.layout.widget_configured_4x4};

    private final Intent intent;
    private final Context context;
    private final BroadcastReceiver.PendingResult pendingResult;
    private final int sizeIndex;

    public WidgetClickTask(Intent intent, Context context, BroadcastReceiver.PendingResult pendingResult, int sizeIndex) {
        this.intent = intent;
        this.context = context;
        this.pendingResult = pendingResult;
        this.sizeIndex = sizeIndex;
    }

    @Override
    public void run() {
        try {
            if (!AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())) {
                return;
            }
            int[] ids = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
            if (ids == null) {
                int id = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
                ids = id > 0 ? new int[]{id} : new int[0];
            }
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            for (int widgetId : ids) {
                if (WidgetStateUtils.hasWidgetData(widgetId, context)) {
                    draw(widgetId, manager);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (pendingResult != null) {
                pendingResult.finish();
            }
        }
    }

    private void draw(int widgetId, AppWidgetManager manager) {
        String type = DirectionNames.getPrefs(context, widgetId, 0, "widget_data_").getString("type", "");
        if (type.startsWith("Time")) {
            new TimeWidgetUpdater(widgetId, manager, context, type);
        } else if (type.startsWith("CountDown")) {
            new CountDownWidget(context, widgetId, type);
        } else if (type.startsWith("Frame")) {
            new FrameWidgetUpdater(context, widgetId, type);
        } else if (type.startsWith("Calendar")) {
            new CalendarWidget(widgetId, manager, context, type).e(widgetId, manager, context, type);
        } else if (type.startsWith("GIF")) {
            new GIFWidget(context, manager, widgetId, type, null);
        } else if (type.startsWith("CoinToss")) {
            new CointossWidget(context, manager, widgetId);
        } else if (type.startsWith("DigitalWheel")) {
            new DigitalwheelWidget(context, manager, widgetId);
        } else {
            // The editor's preview views need the main thread.
            new Handler(Looper.getMainLooper()).post(() -> manager.updateAppWidget(widgetId, buildViews(widgetId, type)));
        }
    }

    private RemoteViews buildViews(int widgetId, String type) {
        SharedPreferences prefs = DirectionNames.getPrefs(context, widgetId, 0, "widget_data_");
        RemoteViews views = new RemoteViews(context.getPackageName(), LAYOUTS[sizeIndex]);
        String background = prefs.getString("background", null);
        if (!TextUtils.isEmpty(background)) {
            views.setImageViewBitmap(R.id.widget_bg, BaseWidgets.getBitmapByName(context, background));
        }
        views.setTextViewText(R.id.widget_title, prefs.getString("title", ""));
        EditWidgetConfig config = new EditWidgetConfig();
        config.typeName = type;
        WidgetWrapView preview = new WidgetWrapView(context, null);
        try {
            preview.bindWidget(config, null, null, widgetId);
        } catch (RuntimeException e) {
            // A preview that cannot be built leaves the background and title.
            e.printStackTrace();
        }
        if (preview.widgetView instanceof WidgetBoxWeatherView) {
            // Not attached to a window, the preview never runs the refresh that loadWeather posts
            // (UiActionRunnable 29), so it runs here.
            WeatherStyleView weather = ((WidgetBoxWeatherView) preview.widgetView).weatherView;
            if (weather != null && weather.weatherData != null) {
                weather.refresh();
            }
        }
        if (preview.widgetView != null) {
            // A side of dp_150 for every two cells, as CalendarWidget draws its 2x2 calendar.
            int side = context.getResources().getDimensionPixelSize(R.dimen.dp_150);
            String size = SIZES[sizeIndex];
            int width = side * (size.charAt(0) - '0') / 2;
            int height = side * (size.charAt(2) - '0') / 2;
            preview.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            preview.layout(0, 0, width, height);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            preview.draw(new Canvas(bitmap));
            views.setImageViewBitmap(R.id.widget_bg, bitmap);
            views.setTextViewText(R.id.widget_title, "");
        }
        Intent editIntent = new Intent(context, EditActivity.class);
        editIntent.setAction("Update_action_" + widgetId);
        editIntent.putExtra("need_update_widget_id", widgetId);
        editIntent.putExtra("widget_size", SIZES[sizeIndex]);
        editIntent.putExtra("CATEGORY", prefs.getString("type", ""));
        editIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        views.setOnClickPendingIntent(R.id.widget_container, PendingIntent.getActivity(context, widgetId, editIntent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        return views;
    }
}
