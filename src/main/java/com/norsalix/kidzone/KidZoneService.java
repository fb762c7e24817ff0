/*
 * Keeps the kid zone enforced in the background. It builds the allowed package list from the same
 * "key_applist_selected" preference and registers receivers for game-begin, temple-setting, Wi-Fi
 * and connectivity broadcasts. A start whose intent carries "extra_reload_unlimit_apps" only
 * rebuilds that list. A plain start acquires a dim wake lock and posts CheckTask on the handler,
 * once per service instance. onDestroy removes the posted task, the three receivers and the wake
 * lock.
 */
package com.norsalix.kidzone;

import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;

import java.util.ArrayList;
import java.util.Iterator;

public class KidZoneService extends Service
{

	boolean checking;
	boolean reserved;
	ActivityManager activityManager;
	Handler handler;
	Runnable checkRunnable;
	PowerManager.WakeLock wakeLock;
	ArrayList allowedPackages;
	BroadcastReceiver switchLockReceiver;
	BroadcastReceiver gameReceiver;
	BroadcastReceiver battleMode;

	/**
	 * Scans allowedPackages with string equality and returns false once the iterator runs out
	 * without a match.
	 */
	static boolean isAllowedPackage(KidZoneService kidZoneService, String pkg)
	{
		Iterator iterator = kidZoneService.allowedPackages.iterator();
		String s;
		do
		{
			if (!iterator.hasNext())
			{
				return false;
			}
			s = (String) iterator.next();
		} while (!s.equals(pkg));
		return true;
	}

	static void resetChecking(KidZoneService kidZoneService)
	{
		try
		{
			kidZoneService.checking = false;
		} catch (Exception e)
		{
		}
	}

	private void loadAllowedPackages()
	{
		// A new list is built on each call, so any holder of the old reference keeps the old
		// contents. The app itself, the "android" system package and the Play Store package are
		// always allowed ahead of the user's picks.
		allowedPackages = new ArrayList();
		allowedPackages.add(getPackageName());
		allowedPackages.add("android");
		allowedPackages.add("com.android.vending");
		SharedPreferences sharedpreferences = getSharedPreferences("Kids_Zone", Context.MODE_MULTI_PROCESS);
		String list = sharedpreferences.getString("key_applist_selected", null);
		if (list != null)
		{
			String[] arr = list.split(";");
			for (int i = 0; i < arr.length; i++)
			{
				// Empty pieces from doubled separators are skipped, in the same way as in
				// AppListView.reloadAppList.
				if (arr[i].equals(""))
					continue; {
				ComponentName c = ComponentName.unflattenFromString(arr[i]);
				allowedPackages.add(c.getPackageName());
			}
			}
		}
	}

	public static void requestReload(Context context)
	{
		Intent intent = new Intent(context, KidZoneService.class);
		intent.putExtra("extra_reload_unlimit_apps", true);
		context.startService(intent);
	}

	public static void start(Context context)
	{
		context.startService(new Intent(context, KidZoneService.class));
	}

	public static void stop(Context context)
	{
		context.stopService(new Intent(context, KidZoneService.class));
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		getPackageManager();
		activityManager = (ActivityManager) getSystemService("activity");
		handler = new Handler();
		loadAllowedPackages();
		IntentFilter intentfilter = new IntentFilter("com.norsalix.kidszone.ACTION_GAME_BEGINE");
		gameReceiver = new GameBeginReceiver(this);
		registerReceiver(gameReceiver, intentfilter);
		
		IntentFilter battleFilter = new IntentFilter("com.norsalix.kidszone.ACTION_TEMPLE_SETTING");
		battleMode = new TempleSettingReceiver(this);
		registerReceiver(battleMode, battleFilter);

		// Wi-Fi and mobile data stay as the kid zone set them while it runs.
		IntentFilter switchFilter = new IntentFilter("android.net.wifi.WIFI_STATE_CHANGED");
		switchFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		switchLockReceiver = new SwitchLockReceiver();
		registerReceiver(switchLockReceiver, switchFilter);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		handler.removeCallbacks(checkRunnable);
		unregisterReceiver(switchLockReceiver);
		unregisterReceiver(gameReceiver);
		unregisterReceiver(battleMode);
		try
		{
			checking = false;
		} catch (Exception e)
		{
		}
		// The wake lock exists only after a plain start, hence the null check.
		if (wakeLock != null && wakeLock.isHeld())
		{
			wakeLock.release();
		}
		stopSelf();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		boolean flag = false;
		if (intent != null)
		{
			// A reload start returns before the wake lock and check task are touched, so a service
			// started only by requestReload runs no check.
			flag = intent.getBooleanExtra("extra_reload_unlimit_apps", false);
			if (flag)
			{
				loadAllowedPackages();
				return START_NOT_STICKY;
			}
		}

		PowerManager powerManager = (PowerManager) getSystemService("power");
		// The first non-reload start acquires the wake lock and posts CheckTask; later starts keep
		// both, so the time limit keeps counting from the first start.
		if (checkRunnable == null)
		{
			// SCREEN_DIM_WAKE_LOCK keeps the screen on, dimmed, while the kid zone runs; onDestroy
			// releases it.
			wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "kids_lock");
			wakeLock.acquire();
			checkRunnable = new CheckTask(this, powerManager);
			handler.post(checkRunnable);
		}
		return super.onStartCommand(intent, flags, startId);
	}
}
