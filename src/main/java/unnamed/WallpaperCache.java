package unnamed;

import java.util.HashSet;

/**
 * The wallpaper entries already cached.
 */
public final class WallpaperCache {
    public static final HashSet cachedEntries = new HashSet();
}
