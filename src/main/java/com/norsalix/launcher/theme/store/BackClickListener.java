package com.norsalix.launcher.theme.store;

import android.view.View;

/**
 * The cropper's back arrow: closes it.
 */
public class BackClickListener implements View.OnClickListener {
    private final WallpaperCropperActivity activity;

    public BackClickListener(WallpaperCropperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
