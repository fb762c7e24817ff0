/*
 * Converts density-independent pixels to screen pixels through TypedValue.applyDimension, using
 * the given display metrics.
 */
package com.norsalix.launcher;

import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Unit conversions for the screen.
 */
public final class DisplayUtils {

    public static float dpToPx(float dp, DisplayMetrics metrics) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }
}
