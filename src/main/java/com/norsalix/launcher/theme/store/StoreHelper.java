package com.norsalix.launcher.theme.store;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import unnamed.WallpaperConfigs;

/**
 * Where the store keeps its wallpapers, and the store's wallpaper list.
 */
public final class StoreHelper {
    /** The wallpaper folder; "Net/" under it holds the downloaded previews. */
    public static String rootPath = WallpaperConfigs.wallpaperPath;

    /**
     * The wallpaper list of the store as JSON ({"wallpapers": [...]}), as last saved in the app's
     * files ("wallpaper_config.json"); null when there is none.
     */
    public static String loadJson(Context context) {
        File file = new File(context.getFilesDir(), "wallpaper_config.json");
        if (!file.exists()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
