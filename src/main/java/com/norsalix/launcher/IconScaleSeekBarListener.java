/*
 * Shows the scale the bar stands for in a text view while it moves; touch start and stop are
 * ignored.
 */
package com.norsalix.launcher;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Shows the icon scale percent while the bar moves; the bar is offset by 50.
 */
public final class IconScaleSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final DrawerPrefActivity activity;
    private final TextView valueView;

    public IconScaleSeekBarListener(DrawerPrefActivity activity, TextView valueView) {
        this.activity = activity;
        this.valueView = valueView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Bar 0 reads 50%, and the offset has to stay equal to the one IconScaleConfirmListener
        // stores.
        valueView.setText((progress + 50) + "%");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
