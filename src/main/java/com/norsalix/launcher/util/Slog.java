package com.norsalix.launcher.util;

import android.util.Log;

/**
 * Debug log that writes only while enabled is set.
 */
public final class Slog {
    public static boolean enabled;

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void a(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }
}
