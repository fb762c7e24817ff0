package com.norsalix.launcher.theme.store.config;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Limits of the store, set when the store opens: the screen size wallpapers are decoded to, the
 * density scale, and the memory the app may use in KB (below 1000000 large images are downsampled).
 */
public final class StoreConfig {
    public static int maxWidth = 1080;
    public static int maxHeight = 1920;
    public static float scale = 1.0f;
    public static int sizeLimit = (int) (Runtime.getRuntime().maxMemory() / 1024);

    public static void init(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        maxWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
        maxHeight = Math.max(metrics.widthPixels, metrics.heightPixels);
        scale = metrics.density;
        sizeLimit = (int) (Runtime.getRuntime().maxMemory() / 1024);
    }
}
