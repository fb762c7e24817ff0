package unnamed;

/**
 * A live wallpaper offered by a third-party wallpaper app, listed under that app's tile.
 */
public abstract class LiveWallpaperChildItem extends WallpaperTile {
}
