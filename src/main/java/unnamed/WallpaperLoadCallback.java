package unnamed;

import com.android.wallpaperpicker.WallpaperPickerActivity;

/** Run once a picked picture is set: keeps it as a saved wallpaper of the picker. */
public final class WallpaperLoadCallback implements Runnable {
    public final WallpaperPickerActivity activity;

    public WallpaperLoadCallback(WallpaperPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.saveWallpaper();
    }
}
