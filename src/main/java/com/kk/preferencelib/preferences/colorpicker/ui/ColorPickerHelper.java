package com.kk.preferencelib.preferences.colorpicker.ui;

/**
 * Opens the full color picker for colors that are not in the palette.
 */
public interface ColorPickerHelper {
    void showMoreColors(ColorPickerPalette palette);
}
