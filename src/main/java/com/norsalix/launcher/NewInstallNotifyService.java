/*
 * Runs as a started, unbound service that shows a new-install recommendation and closes it when a
 * close broadcast arrives. Each start reads the package from the "extra_pkg" extra, creates the
 * helper on the first start only, shows it and registers the close receiver. sendCloseBroadcast
 * and NewRecommendView's back key both send the close action, and closeRecommend hides the helper
 * and stops the service.
 */
package com.norsalix.launcher;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

@Deprecated
public class NewInstallNotifyService extends Service {

	NewRecommendHelper recommendHelper;

	// Hides the recommendation and stops the service; used by the close receiver.
	static void closeRecommend(NewInstallNotifyService service) {
		NewRecommendHelper helper = service.recommendHelper;
		if (helper != null) {
			helper.hide();
		}
		service.stopSelf();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind, only start the service.
		return null;
	}

	public static void sendCloseBroadcast(Context context) {
		Intent intent = new Intent("com.norsalix.launcher.ACTION_CLOSE_NEW_RECOMMEND");
		context.sendBroadcast(intent);
	}

	private BroadcastReceiver closeReceiver = new NewInstallReceiver(this);

	@Override
	public void onDestroy() {
		// Failures are ignored, such as the exception Android throws when the receiver was never
		// registered.
		try {
			unregisterReceiver(closeReceiver);
		} catch (Exception ex) {
		}
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Stays empty when the intent or its extras are missing; getString returns null if the
		// extras lack the key.
		String intentPkg = "";
		if (intent != null && intent.getExtras() != null) {
			intentPkg = intent.getExtras().getString("extra_pkg");
		}
		// Later starts reuse the first helper, so a package passed by a later intent is not
		// applied to it.
		if (recommendHelper == null) {
			recommendHelper = new NewRecommendHelper(this, intentPkg);
		}
		recommendHelper.show();
		final IntentFilter intentFilter = new IntentFilter("com.norsalix.launcher.ACTION_CLOSE_NEW_RECOMMEND");
		// The receiver is registered on each start command and removed in onDestroy.
		registerReceiver(closeReceiver, intentFilter);
		return super.onStartCommand(intent, flags, startId);
	}

}
