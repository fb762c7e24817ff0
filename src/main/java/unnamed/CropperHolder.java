package unnamed;

import android.view.View;

import com.welrovan.lib.theme.WallpaperCropperActivity;

/**
 * Clicks of the wallpaper cropper. Kind 0 (the toolbar's back arrow) closes it; kind 1 (set)
 * shows the waiting view and sets the cropped wallpaper off the main thread.
 */
public final class CropperHolder implements View.OnClickListener {
    public final WallpaperCropperActivity activity;
    public final int kind;

    public CropperHolder(WallpaperCropperActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.finish();
            return;
        }
        activity.setLoading(true);
        new Thread(new BackgroundTask(this, 26), "wallpaper-set").start();
    }
}
