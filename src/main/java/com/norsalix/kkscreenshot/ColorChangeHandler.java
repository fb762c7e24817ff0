/*
 * Applies a colour chosen in the editor's colour picker to the canvas pen, then hides the picker,
 * so one choice closes it.
 */
package com.norsalix.kkscreenshot;

import android.view.View;

import com.norsalix.kkscreenshot.view.ColorChangeListener;

public class ColorChangeHandler implements ColorChangeListener {
	private final ScreenShotShow show;

	public ColorChangeHandler(ScreenShotShow show) {
		this.show = show;
	}

	@Override
	public void chooseColor(int color) {
		show.canvas.setStrokeColor(color);
		show.colorPicker.setVisibility(View.GONE);
	}
}
