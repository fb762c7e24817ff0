/*
 * Backs the video wallpaper screen's buttons. Every action ends by finishing the activity, so
 * action 1 does nothing else.
 */
package unnamed;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.norsalix.launcher.cool.R;
import com.welrovan.videowallpaper.WallpaperSetActivity;
import com.welrovan.videowallpaper.service.VideoWallpaperService;

import java.io.File;

/**
 * Controls over the video player: 0 deletes the downloaded video, 1 goes back, 2 sets the video
 * as wallpaper (switching the running video wallpaper, or starting it).
 */
public final class WallpaperSetClickListener implements View.OnClickListener {
    public final WallpaperSetActivity activity;
    public final int action;

    public WallpaperSetClickListener(WallpaperSetActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            // Playback stops before the video file at videoUrl is deleted.
            activity.videoView.stopPlayback();
            new File(activity.videoUrl).delete();
        } else if (action == 2) {
            // The video's path and name are saved before the wallpaper is switched or started.
            MathUtils3.saveVideoPath(activity, activity.videoUrl);
            MathUtils3.saveVideoName(activity, activity.videoName);
            WallpaperInfo info = WallpaperManager.getInstance(activity.getApplicationContext()).getWallpaperInfo();
            // getWallpaperInfo is null for a static wallpaper. Only when this app's live wallpaper
            // is already running is the change_video broadcast sent, instead of setting the
            // wallpaper again.
            if (info != null && info.getPackageName().equals(activity.getPackageName())) {
                activity.sendBroadcast(new Intent("change_video"));
                Toast.makeText(activity, R.string.second_set, Toast.LENGTH_LONG).show();
            } else {
                VideoWallpaperService.setToWallpaper(activity);
                Toast.makeText(activity, R.string.first_set, Toast.LENGTH_LONG).show();
            }
        }
        // Reached for every action, unknown values included.
        activity.finish();
    }
}
