/*
 * Shows the desktop screen management preferences from an XML resource, hooks a click listener
 * onto the how-to-add-desktop entry, and reports each resume and pause to Umeng analytics so time
 * on the screen is counted.
 */
package com.norsalix.launcher.setting.pref;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.norsalix.launcher.cool.R;
import com.umeng.analytics.MobclickAgent;

import listener.PrefClickListener;

public class DesktopScreenManagementPrefActivity extends PreferenceActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_desktop_screen_management);

        Preference howToAddDesktopPref = findPreference("pref_destop_how_to_add_desktop");
        // findPreference returns null when the XML has no entry with this key, so the listener,
        // built with this activity and code 0, is only set when the entry exists.
        if (howToAddDesktopPref != null) {
            howToAddDesktopPref.setOnPreferenceClickListener(new PrefClickListener(this, 0));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
