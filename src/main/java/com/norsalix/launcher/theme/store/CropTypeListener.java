package com.norsalix.launcher.theme.store;

import android.widget.RadioGroup;

import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.theme.store.config.StoreConfig;

/**
 * The cropper's crop type: one screen wide, 1.1 screens, or two screens for a scrolling wallpaper.
 */
public class CropTypeListener implements RadioGroup.OnCheckedChangeListener {
    private final WallpaperCropperActivity activity;

    public CropTypeListener(WallpaperCropperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.static_type) {
            activity.cropView.setCropSize(StoreConfig.maxWidth, StoreConfig.maxHeight);
        } else if (checkedId == R.id.static_scroll_type) {
            activity.cropView.setCropSize((int) (StoreConfig.maxWidth * 1.1), StoreConfig.maxHeight);
        } else if (checkedId == R.id.scroll_type) {
            activity.cropView.setCropSize(StoreConfig.maxWidth * 2, StoreConfig.maxHeight);
        }
    }
}
