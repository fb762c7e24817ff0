package android.app.wallpaper;

/**
 * For the host only: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 type in its
 * method signatures, so without it the shadow cannot be read on SDK 35 and WallpaperManager fails to
 * load. Nothing calls it.
 */
public final class WallpaperDescription {
}
