package util;

import android.content.Context;
import android.graphics.Typeface;

import unnamed.ThemeFontHelper;

/**
 * The font chosen in the theme settings, for labels drawn outside the desktop.
 */
public final class FontUtils {

    /** Null while the system default font is chosen. */
    public static Typeface getTypeface(Context context) {
        return ThemeFontHelper.loadTypeface(context);
    }

    public static int getTypefaceStyle(Context context) {
        Typeface typeface = getTypeface(context);
        return typeface != null ? typeface.getStyle() : Typeface.NORMAL;
    }
}
