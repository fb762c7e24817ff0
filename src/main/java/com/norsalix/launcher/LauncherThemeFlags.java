package com.norsalix.launcher;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * Build-flavour switches of the theme screens, all off in this build, and the status bar tint of
 * the settings screens.
 */
public final class LauncherThemeFlags {
    public static boolean isSquareFlavor;
    public static boolean isSquareFlavorAlt;
    public static boolean isGridFlavor;
    public static boolean isGridFlavorAlt;
    public static boolean isClipFlavor;
    public static boolean isClipFlavorAlt;

    /**
     * Lets the activity draw under a translucent status bar, coloured with color where the
     * platform can colour it.
     */
    public static void setStatusBarTint(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
