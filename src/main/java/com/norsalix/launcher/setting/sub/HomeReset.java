package com.norsalix.launcher.setting.sub;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.norsalix.launcher.Launcher;

/**
 * Empty activity; all of its behaviour comes from the Activity defaults. Enabled for a moment as a
 * second home, it makes the system ask again which home app to use.
 */
public class HomeReset extends Activity {

    /** Asks for the default home unless this launcher already is it. */
    public static void reset(Launcher launcher) {
        PackageManager packageManager = launcher.getPackageManager();
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = packageManager.resolveActivity(home, 0);
        if (info != null && info.activityInfo != null
                && launcher.getPackageName().equals(info.activityInfo.packageName)) {
            return;
        }
        ComponentName fake = new ComponentName(launcher, HomeReset.class);
        packageManager.setComponentEnabledSetting(fake, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            launcher.startActivity(home);
        } catch (Exception e) {
        }
        packageManager.setComponentEnabledSetting(fake, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
