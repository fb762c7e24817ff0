/*
 * Started service that refreshes the wallpaper list on a single background thread. It asks
 * ThemeConfigService for the config addresses, downloads the list from the wallpaper address when
 * the server version beats the caller's or no file exists, writes it through a temporary file,
 * records the version in the default preferences and broadcasts "WALLPAPER_ONLINE_ACTION" to this
 * app only. Each start stops itself when its job ends.
 */
package com.welrovan.lib.theme.config;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads the wallpaper store's list when the server has a newer one than the given version,
 * keeps it as "wallpaper_config.json" in the app's files and tells the store it arrived.
 */
public class WpaperConfigService extends Service {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only "ACTION_GET_THEME_CONFIG" is accepted, an action different from the one
        // ThemeConfigService checks; anything else stops at once.
        if (intent == null || !"ACTION_GET_THEME_CONFIG".equals(intent.getAction())) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final int localVersion = intent.getIntExtra("extra_wallpaper_version", 0);
        final Context context = getApplicationContext();
        executor.execute(() -> {
            try {
                String[] urls = ThemeConfigService.getConfigUrls();
                // The version compared is the server's theme_version, the same field the theme
                // list uses; text that is no number throws and is caught below.
                int serverVersion = TextUtils.isEmpty(urls[2]) ? 0 : Integer.parseInt(urls[2].trim());
                File file = new File(context.getFilesDir(), "wallpaper_config.json");
                // Needs a wallpaper address; with local 2 and server 3 it downloads, with 3 and 3
                // only when the file is absent.
                if (!TextUtils.isEmpty(urls[1]) && (serverVersion > localVersion || !file.exists())) {
                    String body = ThemeConfigService.fetchConfig(urls[1]);
                    if (!TextUtils.isEmpty(body)) {
                        File tmp = new File(context.getFilesDir(), "wallpaper_config.json.tmp");
                        try (FileOutputStream out = new FileOutputStream(tmp)) {
                            out.write(body.getBytes(StandardCharsets.UTF_8));
                        }
                        // Renamed only after the whole body is written, so the list file is never
                        // partly written.
                        tmp.renameTo(file);
                        PreferenceManager.getDefaultSharedPreferences(context).edit()
                                .putInt("extra_wallpaper_version", serverVersion).apply();
                        Intent done = new Intent("WALLPAPER_ONLINE_ACTION");
                        // setPackage limits the broadcast to this app's receivers.
                        done.setPackage(context.getPackageName());
                        context.sendBroadcast(done);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Stops only if no later start has arrived, as in ThemeConfigService.
            stopSelf(startId);
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
