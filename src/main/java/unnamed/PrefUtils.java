/*
 * Reads a list stored as a count under key_size plus one string per index under key_0, key_1 and
 * so on, appending each non-null entry.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.List;

public final class PrefUtils {
    public static void readList(List list, SharedPreferences prefs, String key) {
        int size = prefs.getInt(key + "_size", 0);
        for (int i = 0; i < size; i++) {
            String value = prefs.getString(key + "_" + i, null);
            if (value != null) {
                list.add(value);
            }
        }
    }
}
