/*
 * Runs as a background service that, while alive, turns shakes into screenshots and watches a
 * screenshot folder for new files. onCreate records an open flag in shared preferences, posts an
 * ongoing notification, starts a file observer on Pictures/Screenshots under external storage,
 * hooks a shake listener to a ShakeDetector, starts a ShellWatchTask thread and arms a timeout;
 * onDestroy undoes each of these. takeScreenShot either sends a broadcast or writes a screencap
 * command to a root shell, then sets the static shotPending so other code can tell a capture has
 * been requested.
 */
package com.norsalix.kkscreenshot.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.norsalix.analytics.Analytics;
import com.norsalix.kkscreenshot.KKScreenShotActivity;
import com.norsalix.kkscreenshot.util.AppInitializer;
import com.norsalix.kkscreenshot.util.ScreenShotConfig;
import com.norsalix.kkscreenshot.util.SavePathProvider;
import com.norsalix.kkscreenshot.util.ShakeDetector;
import com.norsalix.kkscreenshot.util.ShakeListener;
import com.norsalix.launcher.cool.R;

import java.io.File;
import java.io.OutputStream;

public class ScreenShotService extends Service {
	/**
	 * Root shell that receives the screencap command; takeScreenShot uses it up and starts a fresh
	 * one for the next capture, and onDestroy destroys it.
	 */
	Process shellProcess;
	String pendingCommand = "";

	public static String screenShotAction = ScreenShotService.class.getName()
			+ ".ScreenShot";

	/**
	 * Static so code outside the service can read it; set true once a capture has been requested,
	 * and reset to false on create and whenever the shell command throws.
	 */
	public static boolean shotPending = false;

	private ScreenshotFileObserver fileObserver;

	SharedPreferences prefs;

    private ShakeDetector shakeDetector;

	public static String prefScreenShotOpen = "pref_screenshot_isopen";

	private Notification notification;
	/**
	 * When true, captures are requested by broadcast instead of through the root shell.
	 */
	public static boolean useBroadcast = false;

	private Handler handler = new Handler();
	private Runnable resetRunnable = new TimeoutRunnable(this);

	private ShakeListener shakeListener = new ShakeListenerImpl(this);

	/**
	 * Cancels any pending timeout and posts it again 300000 ms (5 × 60 × 1000, five minutes)
	 * ahead, so each call pushes the deadline back.
	 */
	protected final void resetTimer() {
		if (handler != null && resetRunnable != null) {
			handler.removeCallbacks(resetRunnable);
			handler.postDelayed(resetRunnable, 5 * 60 * 1000);
		}
	}

	protected final void takeScreenShot() {

		if (useBroadcast) {
			Intent i = new Intent(
					"com.norsalix.launcher.ACTION_SCREEN_SHOT_MYACTIVITY_EVENT");
			sendBroadcast(i);
			shotPending = true;
			Analytics.track(getApplicationContext(), "Sidebar" ,"KKScreenShot__ShakeKKApp");
			return;
		}

		OutputStream out = null;
		try {
			// Any failure from here on, including a null shellProcess, lands in the catch, which
			// clears shotPending.
			out = shellProcess.getOutputStream();
			// The path joins ScreenShotConfig.dir, a fixed prefix, the suffix from
			// SavePathProvider and ".png"; screencap -p writes a PNG there.
			String cmd = "/system/bin/screencap -p " + ScreenShotConfig.dir
					+ "kkscreenshot" + SavePathProvider.nameSuffix() + ".png";

			out.write(cmd.getBytes("ASCII"));
			out.flush();

			// Closing the stream ends the shell's input, so it runs the one command and exits;
			// waitFor blocks until then, and only afterwards does a new su process replace the
			// spent one.
			out.close();
			shellProcess.waitFor();

			shellProcess = Runtime.getRuntime().exec("su", null, null);
			shotPending = true;

			Analytics.track(getApplicationContext(), "Sidebar","KKScreenShot__ShakeOtherApps");
		} catch (Exception e) {
			shotPending = false;
			e.printStackTrace();
		} finally {
			if (out != null)
				try {
					out.close();
				} catch (Exception ee) {
				}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		AppInitializer.init(this);
		shotPending = false;

		// Sets the open flag for other readers of these preferences; onDestroy writes false under
		// the same key.
		prefs = getSharedPreferences(getPackageName(),
				MODE_MULTI_PROCESS);
		prefs.edit().putBoolean(prefScreenShotOpen, true).commit();

		String channelId = "kkscreenshot";
		// Notification channels exist only from Android O, while the builder passes the same
		// channel id on every version.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel(channelId,
					"KK Screenshot", NotificationManager.IMPORTANCE_LOW);
			((NotificationManager) getSystemService(NOTIFICATION_SERVICE))
					.createNotificationChannel(channel);
		}
		NotificationCompat.Builder nbuilder = new NotificationCompat.Builder(this, channelId)
				.setContentTitle("KK Screenshot started");
		Intent notificationIntent = new Intent(this, KKScreenShotActivity.class);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, PendingIntent.FLAG_IMMUTABLE);
		nbuilder.setContentIntent(contentIntent);
		nbuilder.setSmallIcon(R.mipmap.ic_launcher_home);
		nbuilder.setWhen(0L);
		nbuilder.setTicker("ScreenShot");
		notification = nbuilder.build();
		// FLAG_NO_CLEAR keeps the notification from being swiped away; id 10 must match the cancel
		// in onDestroy.
		notification.flags = Notification.FLAG_NO_CLEAR
				| Notification.FLAG_ONLY_ALERT_ONCE;
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(
				10, notification);

		// Builds ".../Pictures/Screenshots" under external storage, creating it if absent, and
		// hands the observer the path with a trailing slash.
		String depricatedPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		if (!depricatedPath.endsWith("/"))
			depricatedPath += "/";
		depricatedPath += "Pictures/Screenshots";
		File dir = new File(depricatedPath);
		if (!dir.exists())
			dir.mkdirs();
		depricatedPath += "/";
		fileObserver = new ScreenshotFileObserver(this, depricatedPath);
		fileObserver.startWatching();

		shakeDetector = new ShakeDetector(this);
		shakeDetector.setListener(shakeListener);
		// Started only after the detector and its listener are in place.
		new Thread(new ShellWatchTask(this)).start();

		resetTimer();
	}

	@Override
	public void onDestroy() {
		if (fileObserver != null) {
			fileObserver.stopWatching();
			fileObserver = null;
		}

		if (shakeDetector != null) {
			shakeDetector.setListener(null);
			shakeDetector.stop();
			shakeDetector = null;
		}
		if (handler != null && resetRunnable != null) {
			handler.removeCallbacks(resetRunnable);
		}
		// prefs is assigned only in onCreate, so this relies on onCreate having run first.
		prefs.edit().putBoolean(prefScreenShotOpen, false).commit();
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE))
				.cancel(10);

		if (shellProcess != null) {
			shellProcess.destroy();
		}
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}
}
