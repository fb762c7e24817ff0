package com.norsalix.kkscreenshot;

import com.norsalix.kkscreenshot.view.CanvasTouchListener;

/**
 * Undo is possible while strokes are shown, redo while undone strokes are kept.
 */
public class CanvasTouchHandler implements CanvasTouchListener {
	private final ScreenShotShow show;

	public CanvasTouchHandler(ScreenShotShow show) {
		this.show = show;
	}

	@Override
	public void onHistoryChanged(int index, int size) {
		show.backButton.setEnabled(index > 0);
		show.nextButton.setEnabled(index < size);
	}
}
