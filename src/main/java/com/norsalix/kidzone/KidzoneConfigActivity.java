/*
 * Shows the kid zone preference screen from kidzone_setting_config. It attaches listeners to the
 * internet policy, time limit and airplane-mode entries, and each listener receives the
 * "Kids_Zone" preferences. The "kidzone_more_apps" entry gets the premium layout and gate for
 * non-pro users, and a click listener only for pro users.
 */
package com.norsalix.kidzone;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.setting.pref.SettingsActivity;
import com.norsalix.launcher.util.LauncherUtil;
import com.umeng.analytics.MobclickAgent;

public class KidzoneConfigActivity extends PreferenceActivity
{
	private boolean isPro=false;
	private Preference moreAppsPref;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.kidzone_setting_config);
		SharedPreferences sharedpreferences = getSharedPreferences("Kids_Zone", Context.MODE_MULTI_PROCESS);
		// config_internet is the key that KidZoneActivity.onStart reads from the default
		// preferences and parses as a number from 0 to 2.
		android.preference.Preference.OnPreferenceChangeListener onpreferencechangelistener = new InternetChangeListener(this, sharedpreferences);
		((ListPreference) findPreference("config_internet")).setOnPreferenceChangeListener(onpreferencechangelistener);
		android.preference.Preference.OnPreferenceChangeListener preferencechangelistener1 = new TimeChangeListener(this, sharedpreferences);
		((ListPreference) findPreference("config_time")).setOnPreferenceChangeListener(preferencechangelistener1);
		CheckBoxPreference checkBoxPreference = (CheckBoxPreference) findPreference("air_plane_mode");
		// The airplane entry takes a click listener instead of a change listener, and is given the
		// checkbox itself as well as the preferences.
		android.preference.Preference.OnPreferenceClickListener preferenceclicklistener = new AirplaneModeClickListener(this, checkBoxPreference, sharedpreferences);
		checkBoxPreference.setOnPreferenceClickListener(preferenceclicklistener);
		moreAppsPref = findPreference("kidzone_more_apps");
		isPro=LauncherUtil.isPro(this); 
		// When the XML has no "kidzone_more_apps" key, moreAppsPref is null and neither branch
		// changes anything.
		if(!isPro){
			if (this.moreAppsPref != null){
				this.moreAppsPref.setLayoutResource(R.layout.preference_layout_pro);
				SettingsActivity.applyPremiumGate(this, this.moreAppsPref);
		    }
		}else{
			if (this.moreAppsPref != null){
				this.moreAppsPref.setOnPreferenceClickListener(new MoreAppsClickListener(this));
		    }
		}
		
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
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

}
