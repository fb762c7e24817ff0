/*
 * Runs one usage query over the past day, keeps one entry per package, and turns each kept package
 * into a RecentTaskInfo for its launch activity.
 */
package recents;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import tasks.RecentTaskInfo;

/**
 * The apps used in the last day, most recent first, as the usage statistics report them; other
 * launchers and this app are left out. Empty without usage access.
 */
public class RecentTaskQuery {
    public static ArrayList load(Context context) {
        ArrayList tasks = new ArrayList();
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (manager == null) {
            return tasks;
        }
        long now = System.currentTimeMillis();
        // The window starts 86,400,000 ms (24 hours) before now; 24L makes the arithmetic long.
        List<UsageStats> stats = manager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - 24L * 60 * 60 * 1000, now);
        // queryUsageStats can give null, and the result is then an empty list.
        if (stats == null) {
            return tasks;
        }
        // Sorting newest first means the duplicate check below keeps each package's most recent
        // entry.
        stats.sort((a, b) -> Long.compare(b.getLastTimeUsed(), a.getLastTimeUsed()));
        PackageManager packageManager = context.getPackageManager();
        // Seeded with this app and the package of every home activity, so they can never be added.
        Set<String> skip = new HashSet<>();
        skip.add(context.getPackageName());
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        for (ResolveInfo info : packageManager.queryIntentActivities(home, 0)) {
            skip.add(info.activityInfo.packageName);
        }
        for (UsageStats stat : stats) {
            String packageName = stat.getPackageName();
            // skip.add returns false for skipped packages and for ones already taken, so each
            // package appears at most once; entries with no foreground time are dropped too.
            if (stat.getTotalTimeInForeground() <= 0 || !skip.add(packageName)) {
                continue;
            }
            Intent launch = packageManager.getLaunchIntentForPackage(packageName);
            // Packages without a launch intent or component give no entry.
            if (launch != null && launch.getComponent() != null) {
                tasks.add(new RecentTaskInfo(launch.getComponent()));
            }
        }
        return tasks;
    }
}
