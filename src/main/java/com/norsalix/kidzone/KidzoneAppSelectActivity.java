/*
 * Hosts an AppListView in select mode inside the settings pager and stores the apps picked in the
 * chooser. The picked list returns through onActivityResult under request code 70 and is saved to
 * "key_applist_selected". onResume then reloads the grid from that preference.
 */
package com.norsalix.kidzone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.norsalix.launcher.cool.R;
import com.umeng.analytics.MobclickAgent;

public class KidzoneAppSelectActivity extends Activity
{

	private AppListView appList;
	private LinearLayout container;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == 70)
		{
			if (resultCode == RESULT_OK)
			{
				// The returned string replaces the previous selection as a whole; AppListView and
				// KidZoneService both split it on semicolons.
				String r =data.getStringExtra("intent_key_apps");
				SharedPreferences sharedpreferences = getSharedPreferences("Kids_Zone", Context.MODE_MULTI_PROCESS);
				sharedpreferences.edit().putString("key_applist_selected", r).commit();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kidzone_app_select);
		container = (LinearLayout) findViewById(R.id.container);
		// Built in code because only this constructor sets select mode; the XML constructors leave
		// it off.
		appList = new AppListView(this, true);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		container.addView(appList, layoutParams);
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
		if (appList != null)
		{
			appList.reloadAppList();
		}
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	
}
