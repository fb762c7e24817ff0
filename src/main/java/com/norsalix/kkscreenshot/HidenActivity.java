/*
 * Shows a full-width progress dialog using the screenshot layout and keeps it up until the
 * activity ends. onCreate registers a dismiss receiver for the ACTION_PROGRESSBAR_DISMISS
 * broadcast, and onDestroy unregisters it and closes the dialog if it is still showing. Pause and
 * resume are reported to the Umeng analytics agent.
 */
package com.norsalix.kkscreenshot;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

import com.norsalix.kkscreenshot.util.AppInitializer;
import com.norsalix.launcher.cool.R;

public class HidenActivity extends Activity {
	private BroadcastReceiver dismissReceiver = new DismissReceiver(this);
	private Dialog progressDialog;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter cancelLoadingFilter = new IntentFilter(
				"com.norsalix.kkscreenshot.ACTION_PROGRESSBAR_DISMISS");
		registerReceiver(dismissReceiver, cancelLoadingFilter);
		progressDialog = new Dialog(HidenActivity.this,
				android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
		progressDialog.setContentView(R.layout.screenshot_screenshoting);
		progressDialog.show();

		// -1 is MATCH_PARENT for the width; the height is 80 dp scaled by AppInitializer.density,
		// e.g. density 2.0 gives 160 px.
		progressDialog.getWindow()
				.setLayout(-1, (int) (80.0F * AppInitializer.density));

	}

	protected void onDestroy() {
		if (dismissReceiver != null) {
			try {
				// unregisterReceiver throws if the receiver is no longer registered; the empty
				// catch lets teardown continue and the dialog still gets dismissed.
				unregisterReceiver(dismissReceiver);
			} catch (Exception e) {
			}
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

}
