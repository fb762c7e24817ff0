package unnamed;

import com.android.wallpaperpicker.WallpaperPickerActivity;

/**
 * Work of the wallpaper picker on its loader executor, by kind: 0 sets the loader's picture as the
 * wallpaper once the loads queued before it are done (WallpaperCropActivity.s, on the main thread,
 * reads it, tells when it can't and closes the picker).
 */
public final class ThumbnailCallback implements Runnable {
    public final ThumbnailLoader loader;
    public final WallpaperPickerActivity activity;
    public final int kind;

    public ThumbnailCallback(ThumbnailLoader loader, WallpaperPickerActivity activity, int kind) {
        this.loader = loader;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> activity.s(loader.uri, null, false));
    }
}
