/*
 * Runs before the preference stores the new value: the value is committed to the other preferences
 * at once, and returning true lets the list save it as well.
 */
package com.norsalix.kidzone;

import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

/**
 * Keeps a copy of "config_internet" in the "Kids_Zone" preferences and shows the chosen entry as summary.
 */
public class InternetChangeListener implements Preference.OnPreferenceChangeListener
{
	private final KidzoneConfigActivity activity;
	private final SharedPreferences prefs;

	public InternetChangeListener(KidzoneConfigActivity activity, SharedPreferences prefs)
	{
		this.activity = activity;
		this.prefs = prefs;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue)
	{
		String value = String.valueOf(newValue);
		prefs.edit().putString("config_internet", value).commit();
		if (preference instanceof ListPreference)
		{
			ListPreference list = (ListPreference) preference;
			int index = list.findIndexOfValue(value);
			// A value not among the list's values gives index -1 and leaves the summary as it was.
			if (index >= 0)
			{
				list.setSummary(list.getEntries()[index]);
			}
		}
		return true;
	}
}
