package unnamed;

/**
 * Told to take the colours of the wallpaper just shown.
 */
public interface ActionListener {
    void extractWallpaperColor();
}
