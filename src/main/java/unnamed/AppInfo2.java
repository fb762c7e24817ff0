/*
 * Builds a drawer app from either a ResolveInfo or an AppInfo launcher activity. Both paths go
 * through the private constructor, which sets the component, package and launch intent, and then
 * ask the icon cache to fill title and icon. The ResolveInfo path reads install and update times
 * from the package manager and uses the activity's own label when the cache leaves the title null.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;

/**
 * An app in the app drawer: one launcher activity of an installed package.
 */
public class AppInfo2 extends AppEntry {
    public Bitmap iconBitmap;
    public boolean usingLowResIcon;
    public boolean needsIcon;
    public String sortKey;
    public long installTime;
    public long updateTime;

    public AppInfo2() {
        itemType = 0;
    }

    public AppInfo2(ResolveInfo info, IconCache cache) {
        this(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        PackageManager pm = cache.context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(componentName.getPackageName(), 0);
            installTime = packageInfo.firstInstallTime;
            updateTime = packageInfo.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that disappears between the query and this lookup gets zero for both
            // times.
            installTime = updateTime = 0;
        }
        // The intent built by the private constructor is resolved again through the cache's
        // launcherApps before the cache fills title and icon.
        cache.getTitleAndIcon(this, cache.launcherApps.resolveActivity(intent, user), false);
        if (title == null) {
            title = info.loadLabel(pm);
        }
    }

    public AppInfo2(Context context, AppInfo info, AnalyticsTracker user, IconCache cache) {
        this(info.getComponentName());
        this.user = user;
        installTime = info.getInstallTime();
        updateTime = info.getUpdateTime();
        cache.getTitleAndIcon(this, info, false);
    }

    private AppInfo2(ComponentName componentName) {
        itemType = 0;
        this.componentName = componentName;
        packageName = componentName.getPackageName();
        intent = makeLaunchIntent(componentName);
    }

    /**
     * NEW_TASK allows starting from a non-activity context; RESET_TASK_IF_NEEDED resets the app's
     * task when it is brought to the front.
     */
    static Intent makeLaunchIntent(ComponentName componentName) {
        return new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(componentName)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }
}
