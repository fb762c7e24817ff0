package com.norsalix.kkscreenshot.service;

/**
 * Opens the root shell the screencap command is written to. Without root the shot is asked for
 * by broadcast instead.
 */
public class ShellWatchTask implements Runnable {
	private final ScreenShotService service;

	public ShellWatchTask(ScreenShotService service) {
		this.service = service;
	}

	@Override
	public void run() {
		try {
			service.shellProcess = Runtime.getRuntime().exec("su", null, null);
			ScreenShotService.useBroadcast = false;
		} catch (Exception e) {
			service.shellProcess = null;
			ScreenShotService.useBroadcast = true;
		}
	}
}
