package com.norsalix.kkscreenshot.view;

/**
 * Told after every stroke, undo and redo: how many strokes are shown out of how many kept.
 */
public interface HistoryListener {
	void onHistoryChanged(int index, int size);
}
