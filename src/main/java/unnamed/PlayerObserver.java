package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadata;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.Observer;

import com.collection.widgetbox.widgets.FloatingWindowService;

/**
 * Shows the playing song in the island while the music switch is on: title and artist in the
 * music panel and the title in the small panel.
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
        if (service.musicLayout != null && !service.musicLayout.isAttachedToWindow()
                && service.notificationLayout != null && !service.notificationLayout.isAttachedToWindow()) {
            service.windowManager.addView(service.notificationLayout, layoutParams);
            FloatingWindowService.applyWindowLayout(service, service.notificationLayout);
        }
    }
}
