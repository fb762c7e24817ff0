package com.kk.preferencelib.preferences.colorpicker.ui;

/**
 * The palette's helper slot (ColorPickerPalette.pickerHelper); nothing in the build reads it.
 */
public class ColorPickerHelper {
}
