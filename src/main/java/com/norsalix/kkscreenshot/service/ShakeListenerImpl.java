package com.norsalix.kkscreenshot.service;

import com.norsalix.kkscreenshot.util.ShakeListener;

/**
 * A shake takes a shot unless one is still being edited.
 */
public class ShakeListenerImpl implements ShakeListener {
	private final ScreenShotService service;

	public ShakeListenerImpl(ScreenShotService service) {
		this.service = service;
	}

	@Override
	public void onShake() {
		if (ScreenShotService.shotPending)
			return;
		service.resetTimer();
		service.takeScreenShot();
	}
}
