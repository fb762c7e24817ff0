/*
 * Closes the open sidebar overlay when Back is released; every other key passes through unhandled.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

public final class OverlayKeyListener implements View.OnKeyListener {
    public final SidebarOverlay overlay;
    public final int type;

    public OverlayKeyListener(SidebarOverlay overlay, int type) {
        this.overlay = overlay;
        this.type = type;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // Back's down events are also consumed, but only the release hides the overlay, so one
        // press closes it once.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            this.overlay.service.recentsReceiver.hideOverlay();
        }
        return true;
    }
}
