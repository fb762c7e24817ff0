package com.kk.preferencelib.preferences.colorpicker.ui;

import android.view.View;

public class MoreColorsClickListener implements View.OnClickListener {
    private final ColorPickerPalette palette;

    public MoreColorsClickListener(ColorPickerPalette palette) {
        this.palette = palette;
    }

    @Override
    public void onClick(View v) {
        if (palette.pickerHelper != null) {
            palette.pickerHelper.showMoreColors(palette);
        }
    }
}
