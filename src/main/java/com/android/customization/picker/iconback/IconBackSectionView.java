/*
 * Picker section view for icon backs; it adds nothing to SectionView beyond a constructor for XML
 * inflation.
 */
package com.android.customization.picker.iconback;

import android.content.Context;
import android.util.AttributeSet;

import com.android.wallpaper.picker.SectionView;

/**
 * The icon-back section of the customization picker.
 */
public class IconBackSectionView extends SectionView {
    public IconBackSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
