/*
 * Converts dp to whole pixels for the given metrics, dropping any fraction.
 */
package brivavik.launcher.com.a;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class DisplayUtil {
    public static int dpToPx(int dp, DisplayMetrics metrics) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }
}
