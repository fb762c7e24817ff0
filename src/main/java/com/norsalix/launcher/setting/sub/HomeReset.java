package com.norsalix.launcher.setting.sub;

import android.app.Activity;

/**
 * Empty activity; all of its behaviour comes from the Activity defaults.
 */
public class HomeReset extends Activity {
}
