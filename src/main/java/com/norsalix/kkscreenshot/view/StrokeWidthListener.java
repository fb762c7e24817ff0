/*
 * Receives the pen width chosen in a stroke width picker, passed as an int.
 */
package com.norsalix.kkscreenshot.view;

public interface StrokeWidthListener {
	void chooseWidth(int width);
}
