/*
 * Dispatches taps on the editor's tool bar by view id to the ScreenShotShow it holds.
 */
package com.norsalix.kkscreenshot;

import android.view.View;

import com.norsalix.launcher.cool.R;

import java.io.File;

/**
 * The editor's tool bar: colour and width pickers open and close, share, save, and delete (drops
 * the shot and leaves).
 */
public class ToolbarClickListener implements View.OnClickListener {
	private final ScreenShotShow show;

	public ToolbarClickListener(ScreenShotShow show) {
		this.show = show;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.color) {
			show.strokePicker.setVisibility(View.GONE);
			// Opening one picker first hides the other, so at most one is visible; tapping the
			// same button again toggles it closed.
			show.colorPicker.setVisibility(show.colorPicker.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		} else if (id == R.id.StrokeWidth) {
			show.colorPicker.setVisibility(View.GONE);
			show.strokePicker.setVisibility(show.strokePicker.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		} else if (id == R.id.share) {
			ScreenShotShow.shareScreenshot(show);
		} else if (id == R.id.save) {
			// Save only shows the toast here; unlike the save dialog, it leaves the editor open.
			show.showSaveToast();
		} else if (id == R.id.delete) {
			// The shot file at savePath is deleted before the editor closes, and the result of
			// delete() is ignored.
			new File(show.savePath).delete();
			show.finish();
		}
	}
}
