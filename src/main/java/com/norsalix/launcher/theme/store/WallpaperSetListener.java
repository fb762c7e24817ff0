package com.norsalix.launcher.theme.store;

import android.os.AsyncTask;
import android.view.View;

/**
 * The cropper's set button: starts the task that sets the cropped image as wallpaper, once.
 */
public class WallpaperSetListener implements View.OnClickListener {
    private final WallpaperCropperActivity activity;

    public WallpaperSetListener(WallpaperCropperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.bitmap != null && activity.loadTask.getStatus() == AsyncTask.Status.PENDING) {
            v.setEnabled(false);
            activity.loadTask.execute();
        }
    }
}
