/*
 * Abstract view of one installed app's details: its ApplicationInfo, label, component,
 * density-specific icon, install and update times, and an AnalyticsTracker returned as its user.
 */
package unnamed;

import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

public abstract class AppInfo {

    public abstract ApplicationInfo getApplicationInfo();

    public abstract CharSequence getLabel();

    public abstract AnalyticsTracker getUser();

    public abstract ComponentName getComponentName();

    public abstract Drawable getIcon(int density);

    public abstract long getInstallTime();

    public abstract long getUpdateTime();

}
