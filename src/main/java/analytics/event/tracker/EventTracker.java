package analytics.event.tracker;

import android.content.Context;
import android.util.Log;

/**
 * The app's event reports. The analytics service behind them is not part of this build, so events
 * are only written to the log.
 */
public class EventTracker {
    private static final String TAG = "EventTracker";

    public static void track(Context context, String event) {
        Log.d(TAG, event);
    }

    public static void track(Context context, String event, String value) {
        Log.d(TAG, event + ": " + value);
    }
}
