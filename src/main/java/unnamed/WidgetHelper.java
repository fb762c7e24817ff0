/*
 * Sends ACTION_APPWIDGET_UPDATE to a single provider, carrying every widget id currently bound to
 * it, so the provider redraws all its instances.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public final class WidgetHelper {
    public static void updateWidget(ComponentName widget, Context context) {
        int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(widget);
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        // The explicit component means only that provider receives the broadcast.
        intent.setComponent(widget);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        context.sendBroadcast(intent);
    }
}
