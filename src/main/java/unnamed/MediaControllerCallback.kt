package unnamed

import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.PlaybackState
import com.welrovan.cmnwidgetsdk.ComposeWidgetView

/**
 * Keeps the widget's song, singer and play button in step with the bound media session.
 */
class MediaControllerCallback(val widget: ComposeWidgetView) : MediaController.Callback() {
    override fun onPlaybackStateChanged(state: PlaybackState?) {
        widget.musicButton?.isSelected = state?.state == PlaybackState.STATE_PLAYING
    }

    override fun onMetadataChanged(metadata: MediaMetadata?) {
        widget.songTv?.text = metadata?.getString(MediaMetadata.METADATA_KEY_TITLE)
        widget.singerTv?.text = metadata?.getString(MediaMetadata.METADATA_KEY_ARTIST)
    }
}
