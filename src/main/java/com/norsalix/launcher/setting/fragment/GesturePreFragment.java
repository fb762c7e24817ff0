package com.norsalix.launcher.setting.fragment;

import android.os.Bundle;

import com.norsalix.launcher.cool.R;

/**
 * Settings screen for the desktop gestures: what swipes, pinches and two-finger moves do.
 */
public class GesturePreFragment extends SettingPreFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_gesture);
    }
}
