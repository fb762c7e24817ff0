/*
 * Converts density-independent pixels to whole pixels using the display's density; both methods
 * compute the same value.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class DisplayUtils {
    /**
     * Rounded to the nearest pixel.
     */
    public static int dipToPixels(float dip, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, metrics));
    }

    public static int dpToPx(float dp, DisplayMetrics metrics) {
        // Example: 10.3 dp at density 1.5 gives 15.45, which rounds to 15 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }
}
