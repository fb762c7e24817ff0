/*
 * Builds in code a vertical panel with a title, six labelled seek bars and a mask check box. Edits
 * go to a single OnParameterChangedListener as a parameter index and a float. Each bar covers
 * 0..200, which maps to −1.0..1.0 with 100 as zero, and the setters map values back the same way.
 * Seek bar setters never reach the listener because only user moves are reported. setHasMask does
 * reach it when it changes the state, since the check box handler has no such test.
 */
package com.lib.parallax.wallpaper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class ParameterSettingView extends LinearLayout {
    public interface OnParameterChangedListener {
        void onParameterChanged(int parameter, float value);
    }

    /**
     * Indices into seekBars and LABELS, and the parameter numbers passed to the listener. MASK (6)
     * lies past the seek bars and stands for the check box.
     */
    public static final int UV_X = 0;
    public static final int UV_Y = 1;
    public static final int OFFSET_X = 2;
    public static final int OFFSET_Y = 3;
    public static final int ANGLE_X = 4;
    public static final int ANGLE_Y = 5;
    public static final int MASK = 6;

    /**
     * Ordered to match the constants above, so LABELS[i] names seekBars[i].
     */
    private static final String[] LABELS = {"uvX", "uvY", "offsetX", "offsetY", "angleX", "angleY"};

    public final TextView titleView;
    public final SeekBar[] seekBars = new SeekBar[6];
    public final CheckBox maskBox;
    /**
     * Null until set, and both the bars and the box skip reporting while it is null.
     */
    public OnParameterChangedListener listener;

    public ParameterSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        this.titleView = new TextView(context);
        addView(this.titleView);
        for (int i = 0; i < this.seekBars.length; i++) {
            TextView label = new TextView(context);
            label.setText(LABELS[i]);
            addView(label);
            SeekBar seekBar = new SeekBar(context);
            // 200 steps give a resolution of 0.01 over −1..1.
            seekBar.setMax(200);
            // Captured for each bar so each listener reports its own index.
            final int parameter = i;
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    if (fromUser && listener != null) {
                        // Progress 150 gives (150 − 100) / 100 = 0.5, and progress 0 gives −1.0.
                        listener.onParameterChanged(parameter, (progress - 100) / 100.0f);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                }
            });
            this.seekBars[i] = seekBar;
            addView(seekBar);
        }
        this.maskBox = new CheckBox(context);
        this.maskBox.setText("mask");
        this.maskBox.setOnCheckedChangeListener((button, checked) -> {
            if (listener != null) {
                // The mask is sent as 1.0 when checked and 0.0 when unchecked.
                listener.onParameterChanged(MASK, checked ? 1.0f : 0.0f);
            }
        });
        addView(this.maskBox);
    }

    private void setValue(int parameter, float value) {
        // Inverse of the listener mapping: 0.25 becomes 125. Values outside −1..1 give progress
        // outside 0..200, which SeekBar clamps to its range.
        this.seekBars[parameter].setProgress(Math.round(value * 100.0f) + 100);
    }

    public void setTitleValue(String title) {
        this.titleView.setText(title);
    }

    public void setUvXValue(float value) {
        setValue(UV_X, value);
    }

    public void setUvYValue(float value) {
        setValue(UV_Y, value);
    }

    public void setOffsetXValue(float value) {
        setValue(OFFSET_X, value);
    }

    public void setOffsetYValue(float value) {
        setValue(OFFSET_Y, value);
    }

    public void setAngleXValue(float value) {
        setValue(ANGLE_X, value);
    }

    public void setAngleYValue(float value) {
        setValue(ANGLE_Y, value);
    }

    public void setHasMask(boolean hasMask) {
        this.maskBox.setChecked(hasMask);
    }

    public void setOnParameterChangedListener(OnParameterChangedListener listener) {
        this.listener = listener;
    }
}
