package com.lib.parallax.wallpaper;

import android.service.wallpaper.WallpaperService;

import unnamed.ParallaxWallpaperEngine;

/**
 * The parallax live wallpaper: layered pictures that move with the tilt of the device.
 */
public class LiveWallpaperService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new ParallaxWallpaperEngine(this);
    }
}
