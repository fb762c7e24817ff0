package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the floating sidebar. Mode 8 is the frame around the open sidebar: a touch outside
 * the panel closes it. Modes 0 (gesture area) and 1 (handle) open the sidebar when the touch
 * ends.
 */
public final class OverlayTouchListener implements View.OnTouchListener {
    public final Object overlay;
    public final int mode;

    public OverlayTouchListener(Object overlay, int mode) {
        this.overlay = overlay;
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (mode == 8) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_OUTSIDE || action == MotionEvent.ACTION_DOWN) {
                ((SidebarOverlay) overlay).hideSidebar();
                return true;
            }
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            SidebarSwitchOverlay switchOverlay = (SidebarSwitchOverlay) overlay;
            ((SidebarOverlay) switchOverlay.mService.overlayController.data).showSidebar();
        }
        return true;
    }
}
