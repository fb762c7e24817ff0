/*
 * One instance reschedules itself on the service's handler; its time limit counts from
 * construction, and the flags it reads and writes on the service decide when the kid zone is
 * brought back.
 */
package com.norsalix.kidzone;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.PowerManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import java.util.List;

/**
 * Runs every second while the kid zone is on: brings the kid zone back when an app that is not
 * allowed comes to the front, and sends ACTION_TIMES_UP once the configured time ("config_time",
 * minutes, 0 = no limit) has passed.
 */
public class CheckTask implements Runnable
{
	private final KidZoneService service;
	private final PowerManager powerManager;
	private final long startTime;
	private boolean timesUpSent;

	public CheckTask(KidZoneService service, PowerManager powerManager)
	{
		this.service = service;
		this.powerManager = powerManager;
		this.startTime = SystemClock.elapsedRealtime();
	}

	@Override
	public void run()
	{
		if (powerManager.isScreenOn())
		{
			String top = null;
			try
			{
				// Only the top task is needed; any failure leaves top null and skips the
				// foreground check for this tick.
				List<ActivityManager.RunningTaskInfo> tasks = service.activityManager.getRunningTasks(1);
				if (tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null)
				{
					top = tasks.get(0).topActivity.getPackageName();
				}
			} catch (Exception e)
			{
			}
			if (top != null)
			{
				if (top.equals(service.getPackageName()))
				{
					// Reaching the kid zone itself clears reserved, so the next disallowed app is
					// pushed back again.
					service.reserved = false;
				} else if (!service.reserved && !service.checking && !KidZoneService.isAllowedPackage(service, top))
				{
					// checking blocks further launches until resetChecking runs a second later, so
					// one switch is not repeated on every tick.
					service.checking = true;
					KidZoneActivity.start(service);
					service.handler.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							KidZoneService.resetChecking(service);
						}
					}, 1000L);
				}
			}
			int minutes = 0;
			try
			{
				// A missing or non-numeric value stays 0, meaning no limit.
				minutes = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(service).getString("config_time", "0"));
			} catch (Exception e)
			{
			}
			// A limit of 30 minutes fires 1,800,000 ms after construction; the flag lets this
			// instance send the broadcast only once.
			if (!timesUpSent && minutes > 0 && SystemClock.elapsedRealtime() - startTime >= minutes * 60000L)
			{
				timesUpSent = true;
				service.sendBroadcast(new Intent("com.norsalix.kidszone.ACTION_TIMES_UP").setPackage(service.getPackageName()));
			}
		}
		// Rescheduled even while the screen is off, so the loop keeps going and elapsed time keeps
		// counting.
		service.handler.postDelayed(this, 1000L);
	}
}
