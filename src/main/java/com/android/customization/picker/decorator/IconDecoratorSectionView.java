/*
 * Picker section view for icon decorators; it adds nothing to SectionView beyond a constructor for
 * XML inflation.
 */
package com.android.customization.picker.decorator;

import android.content.Context;
import android.util.AttributeSet;

import com.android.wallpaper.picker.SectionView;

/**
 * The icon-decorator section of the customization picker.
 */
public class IconDecoratorSectionView extends SectionView {
    public IconDecoratorSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
