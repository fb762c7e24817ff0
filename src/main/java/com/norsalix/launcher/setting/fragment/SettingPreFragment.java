package com.norsalix.launcher.setting.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import unnamed.AppComponent;
import unnamed.DeviceProfile;

/**
 * Base of the settings pages. mContext is the hosting activity and mProfile the launcher's
 * device profile, whose grid values the pages show and edit.
 */
public class SettingPreFragment extends PreferenceFragment {
    public Context mContext;
    public DeviceProfile mProfile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        mProfile = AppComponent.getInstance(mContext).profileHolder.profile;
    }

    /**
     * The title given when the page was opened from another page, else the title of its
     * preference screen, else the activity's.
     */
    public String getTitle() {
        Bundle args = getArguments();
        if (args != null && args.getString(PreferenceActivity.EXTRA_SHOW_FRAGMENT_TITLE) != null) {
            return args.getString(PreferenceActivity.EXTRA_SHOW_FRAGMENT_TITLE);
        }
        PreferenceScreen screen = getPreferenceScreen();
        if (screen != null && screen.getTitle() != null) {
            return screen.getTitle().toString();
        }
        Activity activity = getActivity();
        return activity != null ? String.valueOf(activity.getTitle()) : "";
    }
}
