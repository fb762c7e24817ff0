package common.stats.agent;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

/**
 * Page sessions go to the analytics agent; events and errors are written to the debug log.
 */
public class EventTracker {
    private static final String TAG = "EventTracker";

    public static void onResume(Activity activity) {
        MobclickAgent.onResume(activity);
    }

    public static void onPause(Activity activity) {
        MobclickAgent.onPause(activity);
    }

    public static void reportError(Context context, String error) {
        Log.e(TAG, error);
    }

    public static void track(Context context, String event) {
        Log.d(TAG, event);
    }

    public static void track(Context context, String event, String value) {
        Log.d(TAG, event + ": " + value);
    }
}
