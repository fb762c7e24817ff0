package com.welrovan.videowallpaper;

import android.app.WallpaperManager;
import android.content.Context;

/**
 * A still wallpaper can be shown behind a screen; a live (video) wallpaper cannot be drawn there.
 */
public class VideoWallpaperChecker {

    public static boolean shouldShowWallpaper(Context context) {
        try {
            return WallpaperManager.getInstance(context).getWallpaperInfo() == null;
        } catch (Exception e) {
            return false;
        }
    }
}
