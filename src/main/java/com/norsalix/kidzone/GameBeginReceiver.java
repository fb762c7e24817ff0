package com.norsalix.kidzone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * An app started from the kid zone's list is allowed while it runs, even when its package was
 * not in the saved selection.
 */
public class GameBeginReceiver extends BroadcastReceiver
{
	private final KidZoneService service;

	public GameBeginReceiver(KidZoneService service)
	{
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		String pkg = intent.getStringExtra("extra_game_package");
		if (pkg != null && !KidZoneService.isAllowedPackage(service, pkg))
		{
			service.allowedPackages.add(pkg);
		}
	}
}
