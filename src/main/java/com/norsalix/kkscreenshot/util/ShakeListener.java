/*
 * Called by ShakeDetector for each detected shake, at most once a second.
 */
package com.norsalix.kkscreenshot.util;

public interface ShakeListener {
	void onShake();
}
