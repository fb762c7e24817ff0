package com.norsalix.launcher.setting.sub;

import android.app.Activity;

import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.setting.pref.CommonPrefActivity;

import unnamed.AppFeatures;

/**
 * Empty activity; all of its behaviour comes from the Activity defaults.
 */
public class HomeReset extends Activity {

    /** Asks for the default home as the settings do, unless this launcher already is it. */
    public static void reset(Launcher launcher) {
        if (!AppFeatures.isDefaultLauncher(launcher)) {
            CommonPrefActivity.setAsDefaultLauncher(launcher);
        }
    }
}
