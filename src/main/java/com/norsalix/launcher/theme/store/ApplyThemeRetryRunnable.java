package com.norsalix.launcher.theme.store;

import android.content.Intent;

import com.norsalix.launcher.theme.store.model.ThemeItem;

/**
 * Applies an installed theme app or one of the launcher's own themes: marks it applied, tells the
 * launcher, and sets the theme's wallpaper when it has one.
 */
public final class ApplyThemeRetryRunnable implements Runnable {
    private final ThemeInstalledView view;
    private final int position;

    public ApplyThemeRetryRunnable(ThemeInstalledView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void run() {
        if (position >= view.themes.size()) {
            ThemeInstalledView.refreshView(view);
            return;
        }
        ThemeItem item = (ThemeItem) view.themes.get(position);
        Object previous = view.themeIndexMap.get(view.currentPackage);
        if (previous != null && (Integer) previous < view.themes.size()) {
            ((ThemeItem) view.themes.get((Integer) previous)).isApplied = false;
        }
        view.currentPackage = item.packageName;
        item.isApplied = true;
        Intent intent = new Intent("com.norsalix.launcher.ACTION_APPLY_THEME");
        intent.putExtra("EXTRA_THEME_PKG", item.packageName);
        intent.putExtra("EXTRA_THEME_NAME", item.name);
        intent.setPackage(view.context.getPackageName());
        view.context.sendBroadcast(intent);
        view.loadWallpaperFromPackage(item.packageName);
        ThemeInstalledView.refreshView(view);
    }
}
