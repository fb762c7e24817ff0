/*
 * A preference row with a slider and a percentage label. Slider moves round the value to a
 * multiple of 5, store it in progress and update the label. When the user lets go of the slider,
 * the value is sent to the registered change listener as a decimal string.
 */
package com.norsalix.sidebar.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norsalix.launcher.cool.R;

import unnamed.MathUtils;

public class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener {

    /**
     * A copy of the listener, kept by the setter override so onStopTrackingTouch can call it
     * directly.
     */
    public Preference.OnPreferenceChangeListener changeListener;
    /**
     * The starting value; onCreateView uses it to place the slider and fill the label.
     */
    public int progress = 60;
    public SeekBar seekBar;
    public TextView valueText;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final View onCreateView(ViewGroup parent) {
        // Each call inflates a new layout and points valueText and seekBar at the newest views.
        View layout = View.inflate(getContext(), R.layout.slider_preference, null);
        this.valueText = (TextView) layout.findViewById(R.id.monitor_box);

        this.seekBar = (SeekBar) layout.findViewById(R.id.seek_bar);
        this.seekBar.setProgress(this.progress);

        this.valueText.setText(this.progress + "%");
        this.seekBar.setOnSeekBarChangeListener(this);
        return layout;
    }

    @Override
    public final Object onGetDefaultValue(TypedArray a, int index) {
        return super.onGetDefaultValue(a, index);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Snap to steps of 5
        this.progress = Math.round(progress / 5.0f) * 5;
        // progress is already rounded here: a raw 62 gives 60 and a raw 63 gives 65. The slider
        // thumb keeps its raw position.
        MathUtils.setTextWithSuffix(this.progress, "%", this.valueText);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Called only when the user lets go, so the listener gets one value per drag rather than
        // one per move.
        this.changeListener.onPreferenceChange(this, Integer.toString(this.progress));
    }

    @Override
    public final void setOnPreferenceChangeListener(Preference.OnPreferenceChangeListener listener) {
        this.changeListener = listener;
        // Also passed to the base Preference so it keeps the listener too.
        super.setOnPreferenceChangeListener(listener);
    }
}
