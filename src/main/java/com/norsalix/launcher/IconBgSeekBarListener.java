/*
 * Mirrors the bar position into a text view as a percent while the bar moves; the touch start and
 * stop callbacks do nothing.
 */
package com.norsalix.launcher;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Shows the transparency percent of the icon background bar (0..255) while it moves.
 */
public final class IconBgSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final DrawerPrefActivity activity;
    private final TextView valueView;

    public IconBgSeekBarListener(DrawerPrefActivity activity, TextView valueView) {
        this.activity = activity;
        this.valueView = valueView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Integer math rounds down: 128 shows 50% and 255 shows 100%.
        valueView.setText(progress * 100 / 255 + "%");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
