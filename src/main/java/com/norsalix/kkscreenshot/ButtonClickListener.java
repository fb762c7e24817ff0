/*
 * Handles the three buttons of the screenshot tool's main screen by view id. Start launches
 * ScreenShotService and swaps the start button for the stop button and the tips text. Stop hands
 * over to the activity, and watch opens the image gallery.
 */
package com.norsalix.kkscreenshot;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.norsalix.kkscreenshot.service.ScreenShotService;
import com.norsalix.launcher.cool.R;

/**
 * Start runs the shake service, stop ends it, watch opens the pictures.
 */
public class ButtonClickListener implements View.OnClickListener {
	private final KKScreenShotActivity activity;

	public ButtonClickListener(KKScreenShotActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.start) {
			activity.startService(new Intent(activity, ScreenShotService.class));
			activity.startButton.setVisibility(View.GONE);
			activity.stopButton.setVisibility(View.VISIBLE);
			activity.tipsText.setVisibility(View.VISIBLE);
			// Registered only after the service has been started and the buttons swapped.
			activity.registerStopReceiver();
		} else if (id == R.id.stop) {
			activity.stopScreenshotService();
		} else if (id == R.id.watch) {
			try {
				// A device with no app for the image collection throws ActivityNotFoundException,
				// which is swallowed, so the tap does nothing.
				activity.startActivity(new Intent(Intent.ACTION_VIEW, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
			} catch (ActivityNotFoundException e) {
			}
		}
	}
}
