package com.norsalix.kkscreenshot.view;

/**
 * The editor's listener on its drawing canvas.
 */
public interface CanvasTouchListener extends HistoryListener {
}
