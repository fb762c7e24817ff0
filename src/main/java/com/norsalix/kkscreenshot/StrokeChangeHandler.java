/*
 * Applies a width chosen in the editor's stroke width picker to the canvas pen, then hides the
 * picker.
 */
package com.norsalix.kkscreenshot;

import android.view.View;

import com.norsalix.kkscreenshot.view.StrokeChangeListener;

public class StrokeChangeHandler implements StrokeChangeListener {
	private final ScreenShotShow show;

	public StrokeChangeHandler(ScreenShotShow show) {
		this.show = show;
	}

	@Override
	public void chooseWidth(int width) {
		show.canvas.setStrokeWidth(width);
		show.strokePicker.setVisibility(View.GONE);
	}
}
