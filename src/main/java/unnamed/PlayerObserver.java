package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadata;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.Observer;

import com.collection.widgetbox.widgets.FloatingWindowService;

/**
 * Shows the playing song in the island while the music switch is on: the music panel, with the
 * title, artist and controls, in place of the island; the title also goes to the small panel.
 */
public final class PlayerObserver implements Observer<Object> {
    public final int type;
    public final FloatingWindowService service;
    public final WindowManager.LayoutParams layoutParams;

    public PlayerObserver(int type, FloatingWindowService service, WindowManager.LayoutParams layoutParams) {
        this.type = type;
        this.service = service;
        this.layoutParams = layoutParams;
    }

    @Override
    public final void onChanged(Object value) {
        if (!(value instanceof MediaMetadata) || !Boolean.TRUE.equals(service.switch1Enabled)) {
            return;
        }
        MediaMetadata metadata = (MediaMetadata) value;
        String title = metadata.getString(MediaMetadata.METADATA_KEY_TITLE);
        service.songTitle.setText(title);
        service.singerName.setText(metadata.getString(MediaMetadata.METADATA_KEY_ARTIST));
        Bitmap art = metadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART);
        if (art != null) {
            service.songImage.setImageBitmap(art);
        }
        service.musicText.setText(title);
        service.messagesContainer.setVisibility(View.GONE);
        service.batteryContainer.setVisibility(View.GONE);
        service.musicContainer.setVisibility(View.VISIBLE);
        if (service.shapeLayout != null && service.shapeLayout.isAttachedToWindow()) {
            service.windowManager.removeView(service.shapeLayout);
        }
        if (service.notificationLayout != null && service.notificationLayout.isAttachedToWindow()) {
            service.windowManager.removeView(service.notificationLayout);
        }
        // The music panel with its controls takes the island's place, as applyWindowLayout sizes it.
        if (service.musicLayout != null && !service.musicLayout.isAttachedToWindow()) {
            service.windowManager.addView(service.musicLayout, layoutParams);
            FloatingWindowService.applyWindowLayout(service, service.musicLayout);
        }
    }
}
