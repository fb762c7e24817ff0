package com.welrovan.lib.theme;

import android.util.AttributeSet;

/**
 * The wallpaper store's online page: the store's wallpaper list, built on the activity's first
 * start and reloaded when a newer list arrives.
 */
public class WallpaperOnLineView extends com.norsalix.launcher.theme.store.WallpaperOnLineView {
    public boolean active = true;
    private boolean created;

    public WallpaperOnLineView(WallpaperTabActivity activity, AttributeSet attrs) {
        super(activity, attrs);
    }

    public void onActivityStart() {
        if (!created) {
            created = true;
            onTabCreate(null);
        }
        onTabResume();
    }

    public void refresh() {
        if (active) {
            setTabVisible(true);
        }
    }
}
