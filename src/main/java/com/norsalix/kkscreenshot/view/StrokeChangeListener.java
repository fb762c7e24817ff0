package com.norsalix.kkscreenshot.view;

/**
 * The editor's listener on its stroke width picker.
 */
public interface StrokeChangeListener extends StrokeWidthListener {
}
