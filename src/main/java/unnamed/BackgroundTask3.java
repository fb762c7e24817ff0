package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.collection.widgetbox.SelectWidgetActivity;
import com.collection.dalnorio.widgets.CalendarWidget;
import com.norsalix.launcher.cool.R;

import java.util.concurrent.Callable;


/**
 * Runs the job chosen by kind: 0 sets up widgets. Any other value was Play Billing's SKU query,
 * which the billing stand-in does not run. The four untyped fields are cast for the widget job.
 */
public final class BackgroundTask3 implements Callable {
    public final Object first;
    public final Object fourth;
    public final int kind;
    public final Object second;
    public final Object third;

    public BackgroundTask3(int kind, Object first, Object second, Object third, Object fourth) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object call() {
        int i = this.kind;
        String message;
        if (i == 0) {
            int[] widgetIds = (int[]) this.first;
            BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.fourth;
            AppWidgetManager appWidgetManager = (AppWidgetManager) this.third;
            Context context = (Context) this.second;

            try {
                // Widgets that are not set up yet open the widget picker when tapped
                for (int index = 0; index < widgetIds.length; index++) {
                    int widgetId = widgetIds[index];
                    boolean isConfigured = WidgetStateUtils.isConfigured(widgetId, context);
                    if (!isConfigured) {
                        WidgetStateUtils.markPending(widgetId, context);
                        Intent intent = new Intent(context, SelectWidgetActivity.class);
                        // The action is unique per widget, so PendingIntents sharing request code
                        // 1000 stay separate instead of being merged, because extras are ignored
                        // when intents are matched.
                        intent.setAction("Update_action_" + widgetId);
                        intent.putExtra("widget_size", "3x3");
                        intent.putExtra("widget_id", widgetId);
                        PendingIntent activity = PendingIntent.getActivity(context, 1000, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_default_medium);
                        remoteViews.setOnClickPendingIntent(R.id.widget_container, activity);
                        appWidgetManager.updateAppWidget(widgetId, remoteViews);
                        if (index == widgetIds.length - 1) {
                            appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.widget_container);
                        }

                        // An empty default means a widget with no stored type skips the calendar
                        // branch.
                        String type = context.getSharedPreferences("widget_data_" + widgetId, Context.MODE_PRIVATE).getString("type", "");
                        if (type.contains("Calendar")) {
                            CalendarWidget widget = new CalendarWidget(widgetId, appWidgetManager, context, type);
                            widget.e(widgetId, appWidgetManager, context, type);
                        }
                    }
                }
            } catch (Exception e) {
                return null;
            } finally {
                if (pendingResult != null) {
                    pendingResult.finish();
                }
            }
            return null;
        }

        // Any nonzero kind was Play Billing's own SKU query (querySkuDetailsAsync on its
        // internal client); the billing stand-in has no such client, so nothing is queried.
        return null;
    }
}
