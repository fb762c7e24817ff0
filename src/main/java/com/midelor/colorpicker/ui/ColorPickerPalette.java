package com.midelor.colorpicker.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.LinearLayout;

import unnamed.ColorPickerFragment;

/**
 * A palette of color swatches in colorGrid; fragment is the color picker page it belongs to, which
 * opens the advanced picker for colors outside the palette.
 */
public class ColorPickerPalette extends LinearLayout {
    public ColorPickerFragment fragment;
    public ColorGrid colorGrid;

    public ColorPickerPalette(Context context) {
        super(context);
    }

    public ColorPickerPalette(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The grid of swatches.
     */
    public static class ColorGrid extends GridView {
        public ColorGrid(Context context) {
            super(context);
        }

        public ColorGrid(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * Redraws every swatch, so a changed selection shows.
         */
        public void refresh() {
            invalidateViews();
        }
    }
}
