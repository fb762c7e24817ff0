package com.norsalix.launcher.theme.store;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press on the local wallpaper grid opens the wallpaper picker.
 */
public class ThemeItemLongClickListener implements AdapterView.OnItemLongClickListener {
    private final WallpaperLocalView view;

    public ThemeItemLongClickListener(WallpaperLocalView view) {
        this.view = view;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id) {
        WallpaperLocalView.openWallpaperPicker(view);
        return true;
    }
}
