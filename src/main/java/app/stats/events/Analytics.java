package app.stats.events;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Reports a named event with its label to the analytics service.
 */
public final class Analytics {

    public static void logEvent(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }

    public static void track(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }
}
