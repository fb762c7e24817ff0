/*
 * Tries the store app's search first and falls back to the same search on the web when no app
 * handles the market link.
 */
package com.norsalix.kidzone;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

/**
 * Opens the store's search for apps made for kids.
 */
public class MoreAppsClickListener implements Preference.OnPreferenceClickListener
{
	private final KidzoneConfigActivity activity;

	public MoreAppsClickListener(KidzoneConfigActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=kids"));
		// NEW_TASK lets the link open in a task of its own.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try
		{
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e)
		{
			// Reached only when no activity handles the market link; the web page then opens in
			// whatever handles https.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=kids")));
		}
		return true;
	}
}
