package com.norsalix.analytics;

import android.content.Context;
import android.util.Log;

/**
 * The app's event reports. The analytics service behind them is not part of this build, so events
 * are only written to the log.
 */
public class Analytics {
    private static final String TAG = "Analytics";

    public static void logEvent(Context context, String category, String event) {
        Log.d(TAG, category + ": " + event);
    }

    public static void track(Context context, String category, String event) {
        Log.d(TAG, category + ": " + event);
    }
}
