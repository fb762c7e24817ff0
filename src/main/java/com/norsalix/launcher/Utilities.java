package com.norsalix.launcher;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class Utilities {
    /** When set, ads are asked for without a place. */
    public static boolean ignoreAdPlace = false;

    public static float pxFromDp(float size, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, metrics));
    }
}
