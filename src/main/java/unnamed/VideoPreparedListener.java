package unnamed;

import android.media.MediaPlayer;

/**
 * Makes a prepared preview video loop without sound. Kind 0 is the store preview, kind 1 the
 * set-wallpaper screen.
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int kind;

    public VideoPreparedListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
        mediaPlayer.setVolume(0f, 0f);
    }
}
