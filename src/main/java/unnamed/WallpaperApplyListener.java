/*
 * Called once a wallpaper has been applied; it has no failure callback.
 */
package unnamed;

public interface WallpaperApplyListener {
    void onSuccess();
}
