/*
 * Process-wide store over SharedPreferences. getInstance creates one object on the first call, and
 * later calls return that object whatever context they pass. Each getter and setter opens the
 * named file in private mode and reads or writes one key; writes use apply.
 */
package prefs.store.core;

import android.content.Context;

/**
 * Reads and writes values in a named preferences file.
 */
public class PrefStore {
    private static PrefStore instance;
    private final Context context;

    private PrefStore(Context context) {
        // Keeps the application context when there is one, so the single instance does not hold on
        // to the first caller's activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Synchronized so that two first calls on different threads cannot create two instances; the
     * context of later calls is ignored.
     */
    public static synchronized PrefStore getInstance(Context context) {
        if (instance == null) {
            instance = new PrefStore(context);
        }
        return instance;
    }

    public int get(String file, String key, int def) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, def);
    }

    public boolean get(String file, String key, boolean def) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, def);
    }

    public void put(String file, String key, int value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public void put(String file, String key, long value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }
}
