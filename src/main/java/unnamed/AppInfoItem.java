/*
 * Adapts a LauncherActivityInfo to the AppInfo type that AppInfo2 reads, passing each call
 * straight through. The user and the update time are the exceptions: the user is wrapped in
 * AnalyticsTracker, and the update time comes from the package file instead of package info.
 */
package unnamed;

import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * A launcher activity as LauncherApps reports it.
 */
public final class AppInfoItem extends AppInfo {
    public final LauncherActivityInfo info;

    public AppInfoItem(LauncherActivityInfo info) {
        this.info = info;
    }

    @Override
    public ApplicationInfo getApplicationInfo() {
        return info.getApplicationInfo();
    }

    @Override
    public CharSequence getLabel() {
        return info.getLabel();
    }

    @Override
    public AnalyticsTracker getUser() {
        return AnalyticsTracker.fromUser(info.getUser());
    }

    @Override
    public ComponentName getComponentName() {
        return info.getComponentName();
    }

    @Override
    public Drawable getIcon(int density) {
        return info.getIcon(density);
    }

    @Override
    public long getInstallTime() {
        return info.getFirstInstallTime();
    }

    /** When the app's package file was last written, that is, installed or updated. */
    @Override
    public long getUpdateTime() {
        // File.lastModified returns 0 when the file is missing or unreadable, so such an app
        // reports zero.
        return new File(info.getApplicationInfo().sourceDir).lastModified();
    }
}
