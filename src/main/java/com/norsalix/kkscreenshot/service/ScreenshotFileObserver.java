/*
 * Reacts to files that finish writing in the watched folder while ScreenShotService.shotPending is
 * set. It closes the loading screen by broadcast, then opens the editor on the new file.
 */
package com.norsalix.kkscreenshot.service;

import android.content.Intent;
import android.os.FileObserver;

import com.norsalix.kkscreenshot.ScreenShotShow;

/**
 * Watches the screenshot folder; a shot this service asked for opens in the editor once written.
 */
public class ScreenshotFileObserver extends FileObserver {
	private final ScreenShotService service;
	private final String path;

	public ScreenshotFileObserver(ScreenShotService service, String path) {
		// Only CLOSE_WRITE events are requested, so the file is complete when onEvent sees it.
		super(path, FileObserver.CLOSE_WRITE);
		this.service = service;
		this.path = path;
	}

	@Override
	public void onEvent(int event, String name) {
		if ((event & FileObserver.CLOSE_WRITE) == 0 || name == null || !ScreenShotService.shotPending)
			return;
		// setPackage keeps the broadcast inside this app.
		service.sendBroadcast(new Intent("com.norsalix.kkscreenshot.ACTION_PROGRESSBAR_DISMISS").setPackage(service.getPackageName()));
		Intent intent = new Intent(service, ScreenShotShow.class);
		// The name is appended directly, so path must end with a separator.
		intent.putExtra("filePath", path + name);
		// NEW_TASK is required because the activity is started from a service context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		service.startActivity(intent);
	}
}
