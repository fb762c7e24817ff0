package com.kk.preferencelib.preferences.colorpicker.ui;

public interface OnColorSelectedListener {
    void onColorSelected(int color);
}
