/*
 * Live wallpaper service whose engine is a VideoWallpaperEngine, with the latest one kept in the
 * engine field. From onCreate to onDestroy it holds a non-exported receiver for "change_video",
 * handled through DispatchReceiver with code 11. setToWallpaper opens the system screen with this
 * service preselected.
 */
package com.welrovan.videowallpaper.service;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.service.wallpaper.WallpaperService;
import android.widget.Toast;

import com.norsalix.launcher.cool.R;

import unnamed.DispatchReceiver;
import unnamed.ReceiverCompat;
import unnamed.VideoWallpaperEngine;

/**
 * Live wallpaper playing the video stored under "video_path" in the "video_path_name"
 * preferences. A "change_video" broadcast makes the running engine load the stored video again.
 */
public class VideoWallpaperService extends WallpaperService {
    public Context context;
    /**
     * Holds only the most recently created engine; each onCreateEngine call replaces it.
     */
    public VideoWallpaperEngine engine;
    private DispatchReceiver changeReceiver;

    /**
     * Opens the system screen that sets this live wallpaper.
     */
    public static void setToWallpaper(Context context) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, VideoWallpaperService.class));
        // startActivity throws when no activity handles the live wallpaper action, so the user
        // gets a toast instead.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, R.string.video_error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        changeReceiver = new DispatchReceiver(this, 11);
        ReceiverCompat.registerReceiver(this, changeReceiver, new IntentFilter("change_video"), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public Engine onCreateEngine() {
        engine = new VideoWallpaperEngine(this);
        return engine;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate.
        unregisterReceiver(changeReceiver);
        super.onDestroy();
    }
}
