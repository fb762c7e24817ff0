package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.welrovan.videowallpaper.VideoPreviewActivity;

/**
 * A video that cannot be played is hidden behind its thumbnail and not restarted on resume.
 */
public final class PreviewErrorListener implements MediaPlayer.OnErrorListener {
    public final VideoPreviewActivity activity;

    public PreviewErrorListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.playOnResume = false;
        activity.videoView.setVisibility(View.INVISIBLE);
        activity.thumbnailView.setVisibility(View.VISIBLE);
        return true;
    }
}
