/*
 * Counters radio changes while the kid zone runs; KidZoneService registers it for Wi-Fi state and
 * connectivity broadcasts. A Wi-Fi state change is compared with NetworkUtil.isWifiEnabled. A
 * connectivity change is compared with the mobile data state saved under "key_gprs_is_enable".
 */
package com.norsalix.kidzone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

public class SwitchLockReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (intent == null)
		{
			return;
		}
		String action = intent.getAction();
		if (action == null)
		{
			return;
		}
		
		if ("android.net.wifi.WIFI_STATE_CHANGED".equals(action))
		{
			// The default 0 equals WIFI_STATE_DISABLING, so an intent missing the extra is handled
			// as Wi-Fi turning off.
			int wifiState = intent.getIntExtra("wifi_state", 0);
			boolean flag;
			switch (wifiState)
			{
			// Wi-Fi turning off while NetworkUtil reports it enabled is switched back on; the
			// ENABLING case mirrors this and switches Wi-Fi off when it is reported disabled. All
			// other states are ignored.
			case WifiManager.WIFI_STATE_DISABLING:
				flag = NetworkUtil.isWifiEnabled(context);
				if (flag)
				{
					WifiManager wifimanager = (WifiManager) context.getSystemService("wifi");
					wifimanager.setWifiEnabled(flag);
				}
				break;
			case WifiManager.WIFI_STATE_ENABLING:
				flag = NetworkUtil.isWifiEnabled(context);
				if (!flag)
				{
					WifiManager wifimanager1 = (WifiManager) context.getSystemService("wifi");
					wifimanager1.setWifiEnabled(flag);
				}
				break;
			}
		}
		// Checked separately from the Wi-Fi branch; an intent has one action, so at most one
		// branch runs.
		if (action.equals("android.net.conn.CONNECTIVITY_CHANGE"))
		{
			try{
				ConnectivityManager connectivitymanager = (ConnectivityManager) context.getSystemService("connectivity");
				connectivitymanager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				NetworkInfo networkinfo1 = connectivitymanager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				NetworkInfo networkinfo2 = (NetworkInfo) intent.getParcelableExtra("networkInfo");
				// Acts only while Wi-Fi is not connected and the broadcast carries a NetworkInfo.
				if (networkinfo2 != null && !networkinfo1.isConnected())
				{
					// A missing saved value counts as mobile data off.
					Boolean gprsvalue = context.getSharedPreferences("Kids_Zone", Context.MODE_MULTI_PROCESS).getBoolean("key_gprs_is_enable", false);
					// For both network types, a connection while the saved value is off turns
					// mobile data off, and a disconnection while it is on turns it on. For
					// example, with a saved false and a CONNECTED mobile broadcast,
					// setMobileDataEnabled(context, false) runs.
					if (networkinfo2.getType() == ConnectivityManager.TYPE_WIFI)
					{
						//wifi state changed
						if (NetworkInfo.State.CONNECTED == networkinfo2.getState())
						{
							if (!gprsvalue.booleanValue() )
								NetworkUtil.setMobileDataEnabled(context, gprsvalue);
						} else if (NetworkInfo.State.DISCONNECTED == networkinfo2.getState())
						{
							if (gprsvalue.booleanValue())
							{
								NetworkUtil.setMobileDataEnabled(context, gprsvalue);
							}
						}
					}
					if (networkinfo2.getType() == ConnectivityManager.TYPE_MOBILE)
					{
						if (NetworkInfo.State.DISCONNECTED == networkinfo2.getState())
						{
							if (gprsvalue.booleanValue())
							{
								NetworkUtil.setMobileDataEnabled(context, gprsvalue);
							}
						} else if (NetworkInfo.State.CONNECTED == networkinfo2.getState())
						{
							if (!gprsvalue.booleanValue())
							{
								NetworkUtil.setMobileDataEnabled(context, gprsvalue);
							}
						}
					}
				}
			}catch(Exception exception){
				
			}
			
		} 
	}


}
