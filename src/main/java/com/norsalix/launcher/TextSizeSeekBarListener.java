/*
 * Mirrors the seek bar's progress into the value label while it moves, e.g. progress 120 shows
 * "120%". Nothing is stored until TextSizeConfirmListener reads the bar.
 */
package com.norsalix.launcher;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Shows the label text size percent while the bar moves.
 */
public final class TextSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final DrawerPrefActivity activity;
    private final TextView valueView;

    public TextSizeSeekBarListener(DrawerPrefActivity activity, TextView valueView) {
        this.activity = activity;
        this.valueView = valueView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for changes made in code too, since fromUser is not checked.
        valueView.setText(progress + "%");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
