/*
 * Click listener that starts CommonSecurityAndPrivacyPrefActivity from the settings activity it
 * was built with.
 */
package com.norsalix.launcher.setting.pref;

import android.content.Intent;
import android.preference.Preference;

/**
 * Opens the security and privacy settings.
 */
public final class SecurityPrivacyClickListener implements Preference.OnPreferenceClickListener {
    public final CommonPrefActivity activity;

    public SecurityPrivacyClickListener(CommonPrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        activity.startActivity(new Intent(activity, CommonSecurityAndPrivacyPrefActivity.class));
        // Returning true tells the preference framework the click was handled.
        return true;
    }
}
