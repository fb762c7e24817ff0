/*
 * Broadcast receiver that stops the screenshot service through the activity, so a broadcast takes
 * the same stop path as the stop button.
 */
package com.norsalix.kkscreenshot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StopReceiver extends BroadcastReceiver {
	private final KKScreenShotActivity activity;

	public StopReceiver(KKScreenShotActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.stopScreenshotService();
	}
}
