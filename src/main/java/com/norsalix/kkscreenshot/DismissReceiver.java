package com.norsalix.kkscreenshot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the loading screen once the shot is ready.
 */
public class DismissReceiver extends BroadcastReceiver {
	private final HidenActivity activity;

	public DismissReceiver(HidenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
