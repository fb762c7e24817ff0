package com.norsalix.kidzone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Lets the user leave the kid zone for a while (settings opened after the password), until the
 * kid zone is in front again.
 */
public class TempleSettingReceiver extends BroadcastReceiver
{
	private final KidZoneService service;

	public TempleSettingReceiver(KidZoneService service)
	{
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		service.reserved = true;
	}
}
