/*
 * Builds package-name lists from one query of launcher activities, keeping each package once and
 * leaving out this app. getInstalledApps keeps non-system packages in query order.
 * getRecommendPackages and getSocialPackages first sort by first install time, newest first, and
 * then split on whether the app's category is social, which only API 26 and later report. The
 * recommend list also drops system packages, while the social list keeps them.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Environment;

import com.norsalix.launcher.Launcher;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Lists of installed apps by package name: all the user's apps, the social apps, and the other
 * apps to suggest, newest install first. Also where the shared storage is.
 */
public final class AppListUtils {

    /** The root of the shared storage. */
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String storageDir() {
        return getRootPath();
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    /** The launchable apps the user installed. */
    public static ArrayList<String> getInstalledApps(Launcher launcher) {
        ArrayList<String> packages = new ArrayList<>();
        for (ApplicationInfo app : launchableApps(launcher)) {
            // FLAG_SYSTEM marks apps on the system image, including updated ones, so only
            // user-installed apps remain.
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packages.add(app.packageName);
            }
        }
        return packages;
    }

    /** The user's launchable apps that are not social apps, newest install first. */
    public static ArrayList<String> getRecommendPackages(Context context) {
        ArrayList<String> packages = new ArrayList<>();
        for (ApplicationInfo app : byInstallTime(context, launchableApps(context))) {
            // Below API 26 no app counts as social, so older releases recommend every
            // user-installed app.
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !isSocial(app)) {
                packages.add(app.packageName);
            }
        }
        return packages;
    }

    /** The launchable apps that declare themselves social apps, newest install first. */
    public static ArrayList<String> getSocialPackages(Context context) {
        ArrayList<String> packages = new ArrayList<>();
        for (ApplicationInfo app : byInstallTime(context, launchableApps(context))) {
            if (isSocial(app)) {
                packages.add(app.packageName);
            }
        }
        return packages;
    }

    public static ArrayList<String> getSuggestedApps(Launcher launcher) {
        return getRecommendPackages(launcher);
    }

    private static boolean isSocial(ApplicationInfo app) {
        // ApplicationInfo.category exists only from API 26; on older releases the check returns
        // false without reading it.
        return Build.VERSION.SDK_INT >= 26 && app.category == ApplicationInfo.CATEGORY_SOCIAL;
    }

    private static ArrayList<ApplicationInfo> launchableApps(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ArrayList<ApplicationInfo> apps = new ArrayList<>();
        // seen is a list, so each lookup is linear; a package with several launcher activities
        // appears once, with its first activity's ApplicationInfo.
        ArrayList<String> seen = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            ApplicationInfo app = info.activityInfo.applicationInfo;
            // Comparing to context.getPackageName() removes this launcher from every list.
            if (!seen.contains(app.packageName) && !app.packageName.equals(context.getPackageName())) {
                seen.add(app.packageName);
                apps.add(app);
            }
        }
        return apps;
    }

    private static List<ApplicationInfo> byInstallTime(Context context, ArrayList<ApplicationInfo> apps) {
        PackageManager pm = context.getPackageManager();
        HashMap<String, Long> installed = new HashMap<>();
        for (ApplicationInfo app : apps) {
            long time = 0;
            try {
                // A package that vanishes before this lookup counts as installed at time zero and
                // sorts last.
                time = pm.getPackageInfo(app.packageName, 0).firstInstallTime;
            } catch (PackageManager.NameNotFoundException e) {
                time = 0;
            }
            installed.put(app.packageName, time);
        }
        // Comparing b to a sorts newest first; e.g. times 300, 100, 200 become 300, 200, 100. The
        // list is sorted in place and then returned.
        Collections.sort(apps, (a, b) -> Long.compare(installed.get(b.packageName), installed.get(a.packageName)));
        return apps;
    }
}
