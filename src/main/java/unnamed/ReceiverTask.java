/*
 * Refreshes every home-screen widget that belongs to this app's own package. It walks all
 * providers that AppWidgetManager reports and keeps those whose component package equals the
 * context's package. Each of their widget ids goes to WidgetStateUtils.updateWidget. The
 * PendingResult is finished in a finally block, so the broadcast completes even when an update
 * throws.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.Context;

public final class ReceiverTask implements Runnable {
    public final ReceiverDispatcher receiver;
    public final int type;
    public final Context context;
    public final BroadcastReceiver.PendingResult result;

    public ReceiverTask(ReceiverDispatcher receiver, int type, Context context, BroadcastReceiver.PendingResult result) {
        this.receiver = receiver;
        this.type = type;
        this.context = context;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            AppWidgetManager manager = AppWidgetManager.getInstance(this.context);
            for (AppWidgetProviderInfo info : manager.getInstalledProviders()) {
                if (this.context.getPackageName().equals(info.provider.getPackageName())) {
                    for (int id : manager.getAppWidgetIds(info.provider)) {
                        WidgetStateUtils.updateWidget(id, this.context);
                    }
                }
            }
        } finally {
            this.result.finish();
        }
    }
}
