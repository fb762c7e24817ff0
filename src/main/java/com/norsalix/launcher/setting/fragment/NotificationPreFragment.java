package com.norsalix.launcher.setting.fragment;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.hide.ChoseNotificationAppActivity;

import unnamed.PreferenceClickHandler2;

/**
 * Notification counter settings. The missed-call and unread-SMS switches are kept in static
 * fields so that choosing the app that shows a counter can tick them: switching one on opens the
 * app chooser for its "_string" key, whose Save ticks it.
 */
public class NotificationPreFragment extends SettingPreFragment {
    public static CheckBoxPreference missedCallPref;
    public static CheckBoxPreference unreadSmsPref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_notification);
        missedCallPref = (CheckBoxPreference) findPreference("pref_more_missed_call_count");
        unreadSmsPref = (CheckBoxPreference) findPreference("pref_more_unread_sms_count");
        Preference.OnPreferenceChangeListener chooseApp = (preference, on) -> {
            if (!Boolean.TRUE.equals(on)) {
                return true;
            }
            ChoseNotificationAppActivity.start(getActivity(), preference.getKey() + "_string");
            return false;
        };
        missedCallPref.setOnPreferenceChangeListener(chooseApp);
        unreadSmsPref.setOnPreferenceChangeListener(chooseApp);
        Preference appsCount = findPreference("pref_more_apps_count");
        if (appsCount != null) {
            appsCount.setOnPreferenceClickListener(new PreferenceClickHandler2(this, 1));
        }
    }
}
