package com.android.wallpaper.picker;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.WindowManager;

/**
 * Section showing the home screen preview over the wallpaper. The preview card is DEFAULT_SCALE
 * of the screen width; wallpaperScale is how much larger than the screen the wallpaper is drawn
 * so it can scroll with the pages.
 */
public class WallpaperSectionView extends SectionView {
    public static final float DEFAULT_SCALE = 0.7f;
    public static float wallpaperScale = 1.2f;

    public WallpaperSectionView(Context context) {
        super(context);
    }

    public WallpaperSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Height over width of the screen, e.g. 2400 / 1080 = 2.22.
     */
    public static float getPreviewAspectRatio(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getRealSize(size);
        int width = Math.min(size.x, size.y);
        int height = Math.max(size.x, size.y);
        return width == 0 ? 16f / 9f : (float) height / width;
    }
}
