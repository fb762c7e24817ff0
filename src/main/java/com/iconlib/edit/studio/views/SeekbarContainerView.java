/*
 * Builds, in code, a row of a title, a slider stretched over the free width and a reset icon. It
 * reads key, title, max (default 100) and starting progress from XML attributes. Every progress
 * change, whether from the user or from code, is passed to the FloatSetter with the key.
 */
package com.iconlib.edit.studio.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norsalix.launcher.cool.R;

import unnamed.ClickHandler;
import unnamed.FloatSetter;

/**
 * A titled slider of the icon studio with a reset button. key names the value it edits; every
 * change goes to the listener as (key, progress). initialProgress, when not -1, is the value a
 * reset returns to instead of the default of the key.
 */
public class SeekbarContainerView extends LinearLayout implements SeekBar.OnSeekBarChangeListener {
    private final Binding binding;
    public String key;
    /**
     * -1 means no starting progress was given, and the slider then keeps SeekBar's own starting
     * value of 0.
     */
    public int initialProgress = -1;
    private FloatSetter listener;

    public SeekbarContainerView(Context context) {
        this(context, null);
    }

    public SeekbarContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(context);
        SeekBar seekBar = new SeekBar(context);
        ImageView reset = new ImageView(context);
        reset.setImageResource(R.drawable.ic_seekbar_reset);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(reset, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Binding exposes the title and slider so callers can set their text and progress from
        // outside.
        binding = new Binding(title, seekBar);
        // Without attributes, as from the one-argument constructor, key stays null and max keeps
        // SeekBar's own default.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SeekbarContainerView);
            key = a.getString(R.styleable.SeekbarContainerView_scv_key);
            title.setText(a.getString(R.styleable.SeekbarContainerView_scv_title));
            seekBar.setMax(a.getInt(R.styleable.SeekbarContainerView_scv_max, 100));
            initialProgress = a.getInt(R.styleable.SeekbarContainerView_scv_progress, -1);
            a.recycle();
        }
        // This is set before the listener is attached below, so the starting value is not
        // reported.
        if (initialProgress != -1) {
            seekBar.setProgress(initialProgress);
        }
        seekBar.setOnSeekBarChangeListener(this);
        reset.setOnClickListener(new ClickHandler(this, 19));
    }

    public Binding getBinding() {
        return binding;
    }

    public void setOnSeekbarChangeListener(FloatSetter listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (listener != null) {
            listener.setFloat(key, progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * The views of the slider row.
     */
    public static final class Binding {
        public final TextView titleText;
        public final SeekBar seekBar;

        Binding(TextView titleText, SeekBar seekBar) {
            this.titleText = titleText;
            this.seekBar = seekBar;
        }
    }
}
