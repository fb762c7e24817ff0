package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.collection.dalnorio.widgets.BaseWidgets;
import com.collection.widgetbox.edit.EditActivity;
import com.norsalix.launcher.cool.R;

/**
 * Draws the large widget-box widgets that already have a widget chosen: their background and
 * title, with a tap opening the editor on that widget. sizeIndex 0 is the 4x4 widget, 1 the 4x3,
 * then 4x2, 4x1, 4x6 and 2x2 as in WidgetUpdateTask.
 * Widgets still waiting for their set-up are left to WidgetUpdateTask.
 */
public final class WidgetClickTask implements Runnable {
    private static final String[] SIZES = {"4x4", "4x3", "4x2", "4x1", "4x6", "2x2"};
    private static final int[] LAYOUTS = {R.layout.widget_configured_4x4, R.layout.widget_configured_4x3,
            R.layout.widget_configured_4x3, R.layout.widget_configured_4x3, R.layout.widget_configured_4x4, R.layout.widget_configured_4x4};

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
                    manager.updateAppWidget(widgetId, buildViews(widgetId));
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

    private RemoteViews buildViews(int widgetId) {
        SharedPreferences prefs = DirectionNames.getPrefs(context, widgetId, 0, "widget_data_");
        RemoteViews views = new RemoteViews(context.getPackageName(), LAYOUTS[sizeIndex]);
        String background = prefs.getString("background", null);
        if (!TextUtils.isEmpty(background)) {
            views.setImageViewBitmap(R.id.widget_bg, BaseWidgets.getBitmapByName(context, background));
        }
        views.setTextViewText(R.id.widget_title, prefs.getString("title", ""));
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
