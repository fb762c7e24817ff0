package com.norsalix.launcher.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * New wallpapers were saved: the grid reloads the saved files.
 */
public class ThemeUpdateReceiver extends BroadcastReceiver {
    private final WallpaperLocalView view;

    public ThemeUpdateReceiver(WallpaperLocalView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        view.localThemes = StoreHelper.loadLocalThemes();
        if (view.adapter != null) {
            view.adapter.notifyDataSetChanged();
        }
    }
}
