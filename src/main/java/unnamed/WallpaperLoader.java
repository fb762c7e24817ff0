package unnamed;

/**
 * Loader of the video wallpaper screen.
 */
public final class WallpaperLoader {
}
