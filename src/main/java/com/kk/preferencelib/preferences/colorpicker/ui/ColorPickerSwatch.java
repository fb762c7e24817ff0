package com.kk.preferencelib.preferences.colorpicker.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * One round color of a ColorPickerPalette. The selected one is ringed in black or white, whichever
 * stands out on it; a tap reports the color to the listener.
 */
public class ColorPickerSwatch extends View implements View.OnClickListener {
	private final int color;
	private final OnColorSelectedListener listener;

	public ColorPickerSwatch(Context context, int color, boolean checked, OnColorSelectedListener listener) {
		super(context);
		this.color = color;
		this.listener = listener;
		GradientDrawable circle = new GradientDrawable();
		circle.setShape(GradientDrawable.OVAL);
		circle.setColor(color);
		if (checked) {
			circle.setStroke(Math.round(3 * getResources().getDisplayMetrics().density),
					Color.luminance(color) > 0.5f ? Color.BLACK : Color.WHITE);
		}
		setBackground(circle);
		setSelected(checked);
		setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (listener != null)
			listener.onColorSelected(color);
	}
}
