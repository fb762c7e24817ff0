package com.norsalix.launcher.setting.fragment;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.hide.ChoseNotificationAppActivity;

import unnamed.DeviceUtils;

/**
 * Settings screen for the desktop gestures: what swipes, pinches and two-finger moves do. Each
 * list stores the action that Launcher.runAction carries out; "Open an app" (100, no action of its
 * own) opens the app chooser for the gesture's "_string" key, whose app the launcher then starts,
 * and any other choice clears that app.
 */
public class GesturePreFragment extends SettingPreFragment {
    public static final String ACTION_APP = "100";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_gesture);
        // The swipe up's default depends on the edit-mode style, so the list shows what the getter
        // gives, without storing it: the default still follows a later change of the style. The 13
        // that a reset stores runs the drawer, so it shows as the drawer's entry (4).
        ListPreference swipeUp = (ListPreference) findPreference("pref_guesture_swipe_up");
        swipeUp.setPersistent(false);
        int swipeUpAction = DeviceUtils.getSwipeUpGesture(mContext);
        swipeUp.setValue(String.valueOf(swipeUpAction == 13 ? 4 : swipeUpAction));
        swipeUp.setPersistent(true);
        PreferenceScreen screen = getPreferenceScreen();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            screen.getPreference(i).setOnPreferenceChangeListener(this::onActionChosen);
        }
    }

    private boolean onActionChosen(Preference preference, Object value) {
        String appKey = preference.getKey() + "_string";
        if (ACTION_APP.equals(value)) {
            ChoseNotificationAppActivity.start(getActivity(), appKey);
        } else {
            DeviceUtils.setNotificationString(mContext, null, appKey);
        }
        return true;
    }
}
