/*
 * Forwards an activity's resume and pause to MobclickAgent. onActivityResume and trackResume make
 * the same call, as do onActivityPause and trackPause.
 */
package com.stats.tracker;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

/**
 * Page statistics of the tool screens, reported to umeng.
 */
public class ActivityStatsTracker {

    public static void onActivityResume(Activity activity) {
        MobclickAgent.onResume(activity);
    }

    public static void onActivityPause(Activity activity) {
        MobclickAgent.onPause(activity);
    }

    public static void trackResume(Activity activity) {
        MobclickAgent.onResume(activity);
    }

    public static void trackPause(Activity activity) {
        MobclickAgent.onPause(activity);
    }
}
