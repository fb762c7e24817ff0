/*
 * Advances the daily quote: when the stored day differs, it stores the new day and adds one to
 * quote_index.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class QuoteWidgetHolder {
    public Context context;
    public int appWidgetMode;

    public void saveDayState(SharedPreferences prefs, int day) {
        // With a stored day of 5, a call with 6 turns index 3 into 4; a second call with 6 changes
        // nothing.
        if (prefs.getInt("quote_day", 0) != day) {
            prefs.edit().putInt("quote_day", day).putInt("quote_index", prefs.getInt("quote_index", 0) + 1).apply();
        }
    }
}
