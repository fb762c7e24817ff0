package com.norsalix.launcher.theme.store;

import android.view.View;

/**
 * The cropper's refresh button: puts the loaded image back into the crop view, dropping the crop.
 */
public class RefreshClickListener implements View.OnClickListener {
    private final WallpaperCropperActivity activity;

    public RefreshClickListener(WallpaperCropperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.bitmap != null) {
            activity.cropView.setImageBitmap(activity.bitmap);
        }
    }
}
