package com.norsalix.launcher.setting.pref;

import android.preference.Preference;

/**
 * The default-launcher switch: a change opens the way to pick the home app. The switch follows
 * the real default when the screen resumes.
 */
public final class DefaultLauncherChangeListener implements Preference.OnPreferenceChangeListener {
    public final CommonPrefActivity activity;

    public DefaultLauncherChangeListener(CommonPrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        activity.needsRefresh = true;
        CommonPrefActivity.setAsDefaultLauncher(activity);
        return false;
    }
}
