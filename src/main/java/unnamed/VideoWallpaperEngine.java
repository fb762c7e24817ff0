/*
 * Plays a looping video as a live wallpaper on the engine's surface. onSurfaceCreated reads the
 * video path from shared preferences and prepares a MediaPlayer on that surface.
 * onVisibilityChanged starts or pauses the player, and onSurfaceDestroyed stops and releases it. A
 * player error shows a toast, releases the player and clears the wallpaper, and a touch while no
 * player exists also clears it.
 */
package unnamed;

import android.app.WallpaperManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.Toast;

import com.welrovan.videowallpaper.service.VideoWallpaperService;
import com.norsalix.launcher.cool.R;

import java.io.IOException;

public final class VideoWallpaperEngine extends WallpaperService.Engine implements MediaPlayer.OnErrorListener {
    /**
     * Null whenever no video is prepared: before the surface exists, after a failed prepare, after
     * an error and after the surface is destroyed.
     */
    public MediaPlayer mediaPlayer;
    public final VideoWallpaperService service;

    public VideoWallpaperEngine(VideoWallpaperService videoWallpaperService) {
        // Engine is an inner class of WallpaperService, so this syntax binds the engine to the
        // given service.
        videoWallpaperService.super();
        this.service = videoWallpaperService;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        VideoWallpaperService videoWallpaperService = service;
        Context context = videoWallpaperService.context;
        Toast.makeText(context, R.string.video_error, Toast.LENGTH_LONG).show();
        try {
            MediaPlayer mediaPlayer2 = this.mediaPlayer;
            if (mediaPlayer2 != null) {
                mediaPlayer2.stop();
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            }
            // Resets the wallpaper, so the failed video is no longer set.
            WallpaperManager.getInstance(context).clear();
            // Returning true tells MediaPlayer the error was handled, so no completion callback
            // follows.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return true;
        }
    }

    @Override
    public final void onSurfaceCreated(SurfaceHolder surfaceHolder) {
        String string;
        super.onSurfaceCreated(surfaceHolder);
        VideoWallpaperService videoWallpaperService = service;
        Context context = videoWallpaperService.context;
        try {
            // The read waits 200 ms on this thread; an interrupt leaves the path null, so no
            // player is created.
            Thread.sleep(200);
            // The path is reread from disk even if another
            // process wrote it.
            string = context.getSharedPreferences("video_path_name", Context.MODE_MULTI_PROCESS).getString("video_path", null);
        } catch (InterruptedException e) {
            e.printStackTrace();
            string = null;
        }
        if (string != null) {
            this.mediaPlayer = new MediaPlayer();
            this.mediaPlayer.setOnErrorListener(this);
            try {
                // The player draws into this engine's surface, which exists here because this
                // callback is onSurfaceCreated.
                this.mediaPlayer.setSurface(getSurfaceHolder().getSurface());
                this.mediaPlayer.setDataSource(string);
                // Sound plays at half volume on both channels when "wallpaper_has_voice" is true
                // and is muted otherwise, which is also the case when the key is absent.
                if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("wallpaper_has_voice", false)) {
                    this.mediaPlayer.setVolume(0.5f, 0.5f);
                } else {
                    this.mediaPlayer.setVolume(0.0f, 0.0f);
                }
                this.mediaPlayer.setLooping(true);
                // prepare() blocks until the player is ready. If this or setDataSource throws, the
                // error is logged and the player is released and cleared.
                this.mediaPlayer.prepare();
            } catch (Exception e2) {
                e2.printStackTrace();
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            }
            service.getApplicationContext();
        }
    }

    @Override
    public final void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
        super.onSurfaceDestroyed(surfaceHolder);
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    @Override
    public final void onTouchEvent(MotionEvent motionEvent) {
        // With no player, for example after a failed load or when no path was saved, a touch
        // resets the wallpaper.
        if (mediaPlayer == null) {
            try {
                WallpaperManager.getInstance(service.context).clear();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        super.onTouchEvent(motionEvent);
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        // Playback follows visibility; with no prepared player both branches do nothing.
        if (!visible) {
            if (mediaPlayer2 != null) {
                mediaPlayer2.pause();
            }
        } else if (mediaPlayer2 != null) {
            mediaPlayer2.start();
        }
    }
}
