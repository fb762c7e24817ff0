/*
 * An Activity with no behaviour beyond the platform defaults.
 */
package com.norsalix.launcher.theme;

import android.app.Activity;

public class LoadCustomWidgetActivity extends Activity {
}
