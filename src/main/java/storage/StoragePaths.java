package storage;

import unnamed.WallpaperConfigs;

/**
 * The wallpaper store's folder; "thumb/", "Net/" and "Cache/" are made under it.
 */
public class StoragePaths {
    public static String rootPath = WallpaperConfigs.wallpaperPath;
}
