package com.kk.preferencelib.preferences.colorpicker.ui;

/**
 * Hears the color of a tapped palette swatch.
 */
public interface OnColorSelectedListener {
	void onColorSelected(int color);
}
