/*
 * Picker section view for recommended wallpapers, adding only code and XML constructors to the
 * vertical SectionView.
 */
package com.android.wallpaper.picker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Section listing the recommended wallpapers.
 */
public class WallpaperRecommendSectionView extends SectionView {
    public WallpaperRecommendSectionView(Context context) {
        super(context);
    }

    public WallpaperRecommendSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
