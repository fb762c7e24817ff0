/*
 * Runs the locked kid zone screen. onCreate records the current Wi-Fi and mobile data states, and
 * optionally the airplane state, in the "Kids_Zone" preferences. onStart then applies the network
 * policy from the default preferences and starts KidZoneService, so the saved values describe the
 * device before the kid zone changed anything. Leaving the zone or opening settings goes through a
 * password dialog. The static helpers take the activity as a parameter, so code outside it can
 * restore the network and exit. A times-up receiver lives from onCreate to onDestroy, and onResume
 * shows the time-up dialog while lockView is visible.
 */
package com.norsalix.kidzone;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Process;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.dialog.TipDialog;
import com.norsalix.launcher.setting.SettingsHelper;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class KidZoneActivity extends Activity
{
	View lockView;
	private BroadcastReceiver timesUpReceiver;
	private boolean newIntentReceived;
	private boolean airplaneStateSaved;
	private AppListView appListView;

	/**
	 * Turns Wi-Fi and mobile data on or off together with the same flag; airplane mode is left
	 * unchanged.
	 */
	static void applyNetworkState(KidZoneActivity kidZoneActivity, boolean flag)
	{
		NetworkUtil.setMobileDataEnabled(kidZoneActivity, flag);
		
		WifiManager wm = (WifiManager) kidZoneActivity.getSystemService(Context.WIFI_SERVICE);
		wm.setWifiEnabled(flag);
	}

	/**
	 * Each saved value defaults to false, so with nothing saved both radios end up off. Airplane
	 * mode is restored only when the "air_plane_mode" flag in "Kids_Zone" is set, the same
	 * condition under which onCreate saves it.
	 */
	static void restoreNetworkState(KidZoneActivity kidZoneActivity)
	{
		// restore the network state saved before entering the kid zone
		NetworkUtil.setMobileDataEnabled(kidZoneActivity, kidZoneActivity.getSharedPreferences("Kids_Zone", Context.MODE_MULTI_PROCESS).getBoolean("key_gprs_is_enable", false));
		boolean flag = kidZoneActivity.getSharedPreferences("Kids_Zone", Context.MODE_MULTI_PROCESS).getBoolean("key_wifi_is_enable", false);
		WifiManager wm = (WifiManager) kidZoneActivity.getSystemService(Context.WIFI_SERVICE);
		wm.setWifiEnabled(flag);
		if (kidZoneActivity.getSharedPreferences("Kids_Zone", Context.MODE_MULTI_PROCESS).getBoolean("air_plane_mode", false))
			NetworkUtil.setAirplaneMode(kidZoneActivity, kidZoneActivity.getSharedPreferences("Kids_Zone", Context.MODE_MULTI_PROCESS).getBoolean("key_airplane_is_enable", false));
	}

	/**
	 * The password pad goes into the dialog's custom frame, which is made visible first; the
	 * listener receives both the action to run and the dialog.
	 */
	final void showVerifyDialog(final UnlockDialogAction action)
	{
		TipDialog dialog = new TipDialog(this);
		PasswordPadView passwordPad = new PasswordPadView(this);
		passwordPad.setOnVerifyListener(new VerifyDialogListener(this, action, dialog));
		FrameLayout layout = (FrameLayout) dialog.findViewById(R.id.custom);
		layout.setVisibility(View.VISIBLE);
		layout.addView(passwordPad);
		dialog.show();
	}

	final void showTimeUpDialog()
	{
		TipDialog dialog = new TipDialog(this);
		dialog.setTitleText(R.string.time_up_dialog_title);
		dialog.setMessageText(R.string.time_up_dialog_msg);
		dialog.setNegativeButton(R.string.time_up_unlock, new TimeUpUnlockListener(this, dialog));
		dialog.show();
	}

	private void showIntroDialog(boolean flag)
	{
		SharedPreferences sharedpreferences = getSharedPreferences("Kids_Zone", Context.MODE_MULTI_PROCESS);
		// Shows the dialog on a first run, because key_first_running defaults to true when absent,
		// or whenever the caller forces it, as onStart does when no apps are selected.
		if (sharedpreferences.getBoolean("key_first_running", true) || flag)
		{
			TipDialog dialog = new TipDialog(this);
			dialog.setTitleText(R.string.tip);
			dialog.setMessageText(R.string.tip_for_introduce);
			dialog.setPositiveButton(R.string.confirm, new IntroConfirmListener(this, sharedpreferences, dialog));
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
	}

	/**
	 * Broadcasts ACTION_KIDZONE_FINISH first and then kills this app's process, so nothing after
	 * this call runs and no further lifecycle callbacks arrive.
	 */
	static void exitKidZone(KidZoneActivity kidZoneActivity)
	{
		kidZoneActivity.sendBroadcast(new Intent("com.norsalix.launcher.ACTION_KIDZONE_FINISH"));
		Process.killProcess(Process.myPid());
	}

	public static void start(Context context)
	{
		Intent intent = new Intent(context, KidZoneActivity.class);
		// NEW_TASK lets the activity start from a context that is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.kidzoom_main_activity);
		// Registered for the whole life of the activity, so time-up broadcasts also arrive while
		// it is stopped; onDestroy unregisters it.
		IntentFilter intentfilter = new IntentFilter("com.norsalix.kidszone.ACTION_TIMES_UP");
		timesUpReceiver = new TimesUpReceiver(this);
		registerReceiver(timesUpReceiver, intentfilter);
		appListView = (AppListView) findViewById(R.id.applist);
		
		lockView = findViewById(R.id.view);
		lockView.setOnClickListener(new LockViewClickListener(this));
		
		ConnectivityManager connectivitymanager = (ConnectivityManager) getSystemService("connectivity");
		NetworkInfo networkinfo = connectivitymanager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// commit writes the value synchronously, so it is stored before onStart toggles Wi-Fi.
		getSharedPreferences("Kids_Zone", Context.MODE_MULTI_PROCESS).edit().putBoolean("key_wifi_is_enable", ((WifiManager) getSystemService(Context.WIFI_SERVICE)).isWifiEnabled()).commit();
		boolean flag = false;
		android.content.SharedPreferences.Editor editor = getSharedPreferences("Kids_Zone", Context.MODE_MULTI_PROCESS).edit();
		ConnectivityManager connectivitymanager1 = (ConnectivityManager) getSystemService("connectivity");
		// getMobileDataEnabled is a hidden ConnectivityManager method reached by reflection; if
		// the lookup or call fails, mobile data is recorded as off.
		try
		{
			Class connectivityClass = connectivitymanager1.getClass();
			Method method = connectivityClass.getMethod("getMobileDataEnabled");
			flag = (Boolean) method.invoke(connectivitymanager1);
		} catch (Exception exception)
		{
			exception.printStackTrace();
		}
		
		editor.putBoolean("key_gprs_is_enable", flag).commit();
		
		if (getSharedPreferences("Kids_Zone", Context.MODE_MULTI_PROCESS).getBoolean("air_plane_mode", false))
		{
			NetworkUtil.saveAirplaneState(this);
		}
		
		try
		{
			// Force the overflow menu even on devices with a hardware menu key
			ViewConfiguration configuration = ViewConfiguration.get(this);
			// getDeclaredField throws when the field is absent rather than returning null, so the
			// catch below handles that case.
			Field sHasPermanentMenuKey = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
			if (sHasPermanentMenuKey != null)
			{
				sHasPermanentMenuKey.setAccessible(true);
				sHasPermanentMenuKey.setBoolean(configuration, false);
			}

		} catch (Exception e)
		{
			e.printStackTrace();
		}

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.kidzone_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	protected void onDestroy()
	{
		if (timesUpReceiver != null)
		{
			unregisterReceiver(timesUpReceiver);
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyevent)
	{
		// By Java precedence, the search key is always consumed, while Back is consumed only while
		// the kid zone is enabled.
		if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK && SettingsHelper.IconShapePrefs.isKidZoneEnabled(this))
		{
			return true;
		} else
		{
			return super.onKeyDown(keyCode, keyevent);
		}
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		setIntent(intent);
		// Once set, this flag makes every later onStart of this instance skip the setup below.
		newIntentReceived = true;
		super.onNewIntent(intent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem)
	{
		// Both menu items require the password first; the action object decides what happens after
		// verification.
		UnlockDialogAction action = null;
		switch (menuItem.getItemId())
		{
		case R.id.unlock:
			action = new UnlockAction(this);
			showVerifyDialog(action);
		
			break;
		case R.id.setting:
			action = new SettingAction(this);
			showVerifyDialog(action);
			
			break;
		default:
	
			break;
		}
		return super.onOptionsItemSelected(menuItem);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Reloads the grid from preferences and asks the service to rebuild its allowed package
		// list, since the selection may have changed in settings.
		if (appListView != null)
		{
			appListView.reloadAppList();
			KidZoneService.requestReload(this);
		}
		// 0 is View.VISIBLE, so the time-up dialog is shown again on every resume while the lock
		// view is showing.
		if (lockView.getVisibility() == 0)
		{
			showTimeUpDialog();
		}
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		if (newIntentReceived)
		{
			return;
		}
		
		if (SettingsHelper.IconShapePrefs.isKidZoneEnabled(this))
		{
			showIntroDialog(false);
			KidZoneService.start(this);
			SharedPreferences predefsprefences = PreferenceManager.getDefaultSharedPreferences(this);
			// The list preference stores a string. "0" turns both radios off, "1" turns both on,
			// and "2" enables Wi-Fi only; any other number changes nothing, and a non-numeric
			// value throws NumberFormatException.
			int conifg_netid = Integer.parseInt(predefsprefences.getString("config_internet", "0"));
			switch (conifg_netid)
			{
			case 0:

				WifiManager wm = (WifiManager) getSystemService(Context.WIFI_SERVICE); //disable wifi
				wm.setWifiEnabled(false);
				NetworkUtil.setMobileDataEnabled(this, false); //disable mobile data
				break;
			case 1:
				WifiManager wm1 = (WifiManager) getSystemService(Context.WIFI_SERVICE);
				wm1.setWifiEnabled(true);
				NetworkUtil.setMobileDataEnabled(this, true);

				break;
			case 2:
				WifiManager wm2 = (WifiManager) getSystemService(Context.WIFI_SERVICE);
				wm2.setWifiEnabled(true);
				NetworkUtil.setMobileDataEnabled(this, false);
			}
			
			boolean value = predefsprefences.getBoolean("air_plane_mode", false);
			if (value)
			{
				// The flag keeps later onStart calls from overwriting the saved state with the
				// airplane mode this code has just switched on.
				if (!airplaneStateSaved)
					NetworkUtil.saveAirplaneState(this);
				airplaneStateSaved = true;
				NetworkUtil.setAirplaneMode(this, true);
			}
			// An empty or absent selection reopens the intro dialog, whatever the first-run flag
			// says.
			if (getSharedPreferences("Kids_Zone", Context.MODE_MULTI_PROCESS).getString("key_applist_selected", "").equals(""))
			{
				showIntroDialog(true);
			}

		} else {
			// With the kid zone disabled, only this notice is shown; the service is not started
			// and no network setting changes.
			TipDialog dialog = new TipDialog(this);
			dialog.setTitleText(R.string.notice);
			dialog.setMessageText(R.string.tip_for_enable_kidzone);
			dialog.setPositiveButton(R.string.confirm, new ExitDialogListener(this, dialog));
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}

	}

}
