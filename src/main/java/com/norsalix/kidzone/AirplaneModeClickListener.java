/*
 * Stores the checkbox state under "air_plane_mode" on each click; the state read is the one after
 * the click's toggle, because a checkbox preference flips itself before its click listener runs.
 */
package com.norsalix.kidzone;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

/**
 * Copies the airplane-mode checkbox into the "Kids_Zone" preferences the kid zone reads.
 */
public class AirplaneModeClickListener implements Preference.OnPreferenceClickListener
{
	private final KidzoneConfigActivity activity;
	private final CheckBoxPreference checkBox;
	private final SharedPreferences prefs;

	public AirplaneModeClickListener(KidzoneConfigActivity activity, CheckBoxPreference checkBox, SharedPreferences prefs)
	{
		this.activity = activity;
		this.checkBox = checkBox;
		this.prefs = prefs;
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		prefs.edit().putBoolean("air_plane_mode", checkBox.isChecked()).commit();
		return true;
	}
}
