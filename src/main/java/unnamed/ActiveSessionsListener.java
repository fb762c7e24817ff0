/*
 * Reacts to changes in the set of active media sessions by passing the first controller in the new
 * list to a widget through bindMediaController. A null or empty list makes no call, so the widget
 * keeps whatever controller it had before.
 */
package unnamed;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;

import com.welrovan.cmnwidgetsdk.ComposeWidgetView;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ActiveSessionsListener implements MediaSessionManager.OnActiveSessionsChangedListener {

    public final ComposeWidgetView widget;

    public ActiveSessionsListener(ComposeWidgetView composeWidgetView) {
        this.widget = composeWidgetView;
    }

    @Override
    public final void onActiveSessionsChanged(List<MediaController> sessions) {
        if (sessions != null) {
            for (MediaController it : sessions) {
                MediaMetadata metadata = it.getMetadata();
                if (metadata != null) {
                    metadata.getString(MediaMetadata.METADATA_KEY_TITLE);
                }
                PlaybackState playbackState = it.getPlaybackState();
                if (playbackState != null) {
                    playbackState.getState();
                }
            }
        }

        if (sessions != null) {
            // firstOrNull gives null for an empty list, and otherwise only the controller at index
            // 0 is bound; for sessions [A, B], B is ignored.
            MediaController activeMediaController = CollectionsKt.firstOrNull(sessions);

            if (activeMediaController != null) {
                this.widget.bindMediaController(activeMediaController);
            }
        }
    }
}
