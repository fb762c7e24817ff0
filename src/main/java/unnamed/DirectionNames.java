/*
 * Static helpers with no shared state: they build strings by concatenation, open SharedPreferences
 * files named by a prefix plus a widget id, and compute grid positions as (size + gap) times a
 * count plus a leading margin.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class DirectionNames {
    public static String withPrefix(Object value, String prefix) {
        return prefix + value;
    }

    public static String suffixed(int value, String suffix) {
        return value + suffix;
    }

    public static String toText(int value, String prefix) {
        return prefix + value;
    }

    public static String appendUnit(int value, String unit) {
        return value + unit;
    }

    /**
     * Returns only the decimal number, for example 3 gives "3"; no name lookup happens.
     */
    public static String toName(int direction) {
        return String.valueOf(direction);
    }

    public static String join(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    /**
     * The per-widget preferences, named prefix followed by the widget id.
     */
    public static SharedPreferences getPrefs(Context context, int widgetId, int mode, String prefix) {
        return context.getSharedPreferences(prefix + widgetId, mode);
    }

    public static SharedPreferences getWidgetPrefs(Context context, int widgetId, int mode, String prefix) {
        return context.getSharedPreferences(prefix + widgetId, mode);
    }

    /**
     * Start of the given column: columns before it each take size plus gap, after a leading gap.
     */
    public static int computeOffset(int size, int gap, int column, int leading) {
        // Example: size 40, gap 8, column 2, leading 16 gives (40 + 8) * 2 + 16 = 112.
        return (size + gap) * column + leading;
    }

    public static int calcTotalWidth(int size, int gap, int count, int leading) {
        // Because each cell counts a gap after it, the total includes a trailing gap: size 40, gap
        // 8, count 3, leading 16 gives 160, and the last cell ends at 152.
        return (size + gap) * count + leading;
    }
}
