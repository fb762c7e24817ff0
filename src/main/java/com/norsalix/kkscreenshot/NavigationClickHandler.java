/*
 * Routes taps on the editor's back and next buttons to canvas undo and redo. CanvasTouchHandler
 * then enables these buttons from the history counts the canvas reports.
 */
package com.norsalix.kkscreenshot;

import android.view.View;

import com.norsalix.launcher.cool.R;

/**
 * Back undoes the last stroke, next redoes it.
 */
public class NavigationClickHandler implements View.OnClickListener {
	private final ScreenShotShow show;

	public NavigationClickHandler(ScreenShotShow show) {
		this.show = show;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			show.canvas.undo();
		} else if (v.getId() == R.id.next) {
			show.canvas.redo();
		}
	}
}
