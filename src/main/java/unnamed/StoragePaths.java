/*
 * Gives the wallpaper root path and the app's external cache directory, used for temporary files.
 */
package unnamed;

import com.norsalix.launcher.LauncherApplication;

import java.io.File;

public final class StoragePaths {
    public static String rootPath = WallpaperConfigs.wallpaperPath;

    public static File getTempDirectory() {
        // getExternalCacheDir returns null when shared storage is unavailable.
        return LauncherApplication.instance.getExternalCacheDir();
    }
}
