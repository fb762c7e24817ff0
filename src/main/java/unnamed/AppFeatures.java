package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.norsalix.launcher.Launcher;

/**
 * Build features and the check whether this app is the home app.
 */
public final class AppFeatures {
    /** The build has no paid-only features unlocked. */
    public static boolean proVersion = false;
    /** The clock widgets come from the rich clock collection instead of the happy clock one. */
    public static boolean richClock = false;

    public static boolean isDefaultLauncher(Launcher launcher) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = launcher.getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
        return info != null && info.activityInfo != null
                && launcher.getPackageName().equals(info.activityInfo.packageName);
    }
}
