package com.norsalix.launcher.theme.store.config;

import android.app.Activity;
import android.text.TextUtils;

import java.io.IOException;

/**
 * The theme list of the store server (JSON with a "themes" array), read through the store client
 * that keeps a local copy of it.
 */
public final class ThemeConfigService {

    /** Starts a refresh of the local copy in the background. */
    public static void init(Activity activity) {
        new Thread(() -> {
            try {
                com.welrovan.lib.theme.config.ThemeConfigService.loadThemeConfig();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /** Downloads the list; the local copy when the server cannot be reached, or null. */
    public static String fetchOnlineConfig() throws IOException {
        return com.welrovan.lib.theme.config.ThemeConfigService.loadThemeConfig();
    }

    public static String getRefreshedThemeConfig() throws IOException {
        return fetchOnlineConfig();
    }

    /** The local copy, or null when the list was never downloaded. */
    public static String getCachedThemeConfig() {
        String json = com.welrovan.lib.theme.config.ThemeConfigService.getThemeConfigJson();
        return TextUtils.isEmpty(json) ? null : json;
    }

    public static String loadCachedConfig() {
        return getCachedThemeConfig();
    }
}
