package com.norsalix.kkscreenshot.service;

/**
 * A shot still pending five minutes after the last shake is given up, so shaking works again.
 */
public class TimeoutRunnable implements Runnable {
	private final ScreenShotService service;

	public TimeoutRunnable(ScreenShotService service) {
		this.service = service;
	}

	@Override
	public void run() {
		ScreenShotService.shotPending = false;
	}
}
