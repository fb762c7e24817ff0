/*
 * Receives the pen colour chosen in a colour picker, as an int colour value.
 */
package com.norsalix.kkscreenshot.view;

public interface ColorPickListener {
	void chooseColor(int color);
}
