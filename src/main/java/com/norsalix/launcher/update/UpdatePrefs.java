/*
 * Lazily creates one shared holder of the private "update_prefs" SharedPreferences file.
 */
package com.norsalix.launcher.update;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences of update checks, notices and the information center.
 */
public class UpdatePrefs {
    private static UpdatePrefs instance;
    private final SharedPreferences preferences;

    private UpdatePrefs(Context context) {
        // The application context is used so the singleton does not hold on to an activity.
        preferences = context.getApplicationContext().getSharedPreferences("update_prefs", Context.MODE_PRIVATE);
    }

    /**
     * synchronized so concurrent first calls still build one instance; the context passed to later
     * calls is ignored.
     */
    public static synchronized UpdatePrefs getInstance(Context context) {
        if (instance == null) {
            instance = new UpdatePrefs(context);
        }
        return instance;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }
}
