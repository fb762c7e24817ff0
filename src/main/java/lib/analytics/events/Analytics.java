package lib.analytics.events;

import android.content.Context;
import android.util.Log;

/**
 * The app's event log: a category and a label per event, written to the debug log.
 */
public class Analytics {
    private static final String TAG = "Analytics";

    public static void logEvent(Context context, String category, String label) {
        Log.d(TAG, category + ": " + label);
    }

    public static void track(Context context, String category, String label) {
        logEvent(context, category, label);
    }
}
