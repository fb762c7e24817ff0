package com.norsalix.launcher.theme.store;

/**
 * Collects the installed theme packages and copies their wallpapers into the store's folder.
 */
public class ThemeLoadTask implements Runnable {
    private final WallpaperLocalView view;

    public ThemeLoadTask(WallpaperLocalView view) {
        this.view = view;
    }

    @Override
    public void run() {
        WallpaperLocalView.collectThemes(view);
        WallpaperLocalView.copyWallpapers(view);
    }
}
