package com.norsalix.kkscreenshot.view;

/**
 * The editor's listener on its pen colour picker.
 */
public interface ColorChangeListener extends ColorPickListener {
}
