/*
 * Click handler for the floating media window whose action code picks one of four behaviors. 0
 * sends the next-track key, and 1 switches the window to its playing look and toggles play/pause.
 * 2 switches back to its paused look and toggles play/pause, and any other value sends the
 * previous-track key.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.collection.widgetbox.widgets.FloatingWindowService;

public final class FloatingWindowClickListener implements View.OnClickListener {
    public final int action;
    public final FloatingWindowService service;


    public FloatingWindowClickListener(FloatingWindowService service, int action) {
        this.action = action;
        this.service = service;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                FloatingWindowService.sendMediaKey(service, KeyEvent.KEYCODE_MEDIA_NEXT);
                break;
            case 1:
                // Playing look: the play button and static GIF image are gone, the music image is
                // hidden but still takes space, and the pause button and both flippers are shown.
                service.playButton.setVisibility(View.GONE);
                service.musicGifImage.setVisibility(View.GONE);
                service.musicImage.setVisibility(View.INVISIBLE);
                service.pauseButton.setVisibility(View.VISIBLE);
                service.musicGifFlipper.setVisibility(View.VISIBLE);
                service.songGifFlipper.setVisibility(View.VISIBLE);
                FloatingWindowService.sendMediaPlayPause(service);
                break;
            case 2:
                // Reverses case 1 exactly, with the music image shown again; in both cases the
                // toggle is sent after the views change.
                service.pauseButton.setVisibility(View.GONE);
                service.musicGifFlipper.setVisibility(View.GONE);
                service.songGifFlipper.setVisibility(View.GONE);
                service.playButton.setVisibility(View.VISIBLE);
                service.musicGifImage.setVisibility(View.VISIBLE);
                service.musicImage.setVisibility(View.VISIBLE);
                FloatingWindowService.sendMediaPlayPause(service);
                break;
            default:
                FloatingWindowService.sendMediaKey(service, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        }
    }
}
