package com.kk.preferencelib.preferences.colorpicker.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * One round color of the palette, with a check mark when it is the selected color. A tap reports
 * the color to the listener.
 */
public class ColorPickerSwatch extends FrameLayout implements View.OnClickListener {
    private final int color;
    private final OnColorSelectedListener listener;

    public ColorPickerSwatch(Context context, int color, boolean checked, OnColorSelectedListener listener) {
        super(context);
        this.color = color;
        this.listener = listener;
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        setBackground(circle);
        if (checked) {
            ImageView checkmark = new ImageView(context);
            checkmark.setImageResource(android.R.drawable.checkbox_on_background);
            addView(checkmark, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onColorSelected(color);
        }
    }
}
