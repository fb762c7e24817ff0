/*
 * When playback completes, the held activity's videoView is started again. kind chooses the cast,
 * so it must match the constructor that was used, or onCompletion throws ClassCastException.
 */
package unnamed;

import android.media.MediaPlayer;

import com.welrovan.videowallpaper.VideoPreviewActivity;
import com.welrovan.videowallpaper.WallpaperSetActivity;

/**
 * Starts a finished preview video again. Kind 0 holds a VideoPreviewActivity, kind 1 a
 * WallpaperSetActivity.
 */
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;
    public final Object activity;

    public VideoCompletionListener(VideoPreviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public VideoCompletionListener(WallpaperSetActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Any kind other than 0 takes the WallpaperSetActivity branch.
        if (kind == 0) {
            ((VideoPreviewActivity) activity).videoView.start();
        } else {
            ((WallpaperSetActivity) activity).videoView.start();
        }
    }
}
