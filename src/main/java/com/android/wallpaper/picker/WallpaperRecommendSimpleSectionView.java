package com.android.wallpaper.picker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Compact entry of the recommended wallpapers; a click opens the full list in a sheet.
 */
public class WallpaperRecommendSimpleSectionView extends SectionView {
    public WallpaperRecommendSimpleSectionView(Context context) {
        super(context);
    }

    public WallpaperRecommendSimpleSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
