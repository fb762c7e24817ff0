/*
 * Process-wide singleton that writes string values into any named private SharedPreferences file
 * using apply.
 */
package unnamed;

import android.content.Context;

public final class WidgetPrefsSync {
    public static WidgetPrefsSync instance;
    public final Context context;

    public WidgetPrefsSync(Context context) {
        this.context = context;
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized WidgetPrefsSync getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so the singleton does not hold a passed activity
            // alive.
            instance = new WidgetPrefsSync(context.getApplicationContext());
        }
        return instance;
    }

    public void putString(String name, String key, String value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
