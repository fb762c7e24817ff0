package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the floating sidebar. Mode 8 is the frame around the open sidebar: a touch outside
 * the panel closes it. Modes 0 (gesture area) and 1 (handle): a swipe past the touch slop opens
 * the sidebar; a touch that does not move is left to the handle's click.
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
                ((SidebarOverlay) overlay).service.recentsReceiver.hideOverlay();
                return true;
            }
            return false;
        }
        SidebarSwitchOverlay switchOverlay = (SidebarSwitchOverlay) overlay;
        // mArray holds where the touch went down; mFlagW is set once it has opened the sidebar.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                switchOverlay.mArray[0] = event.getRawX();
                switchOverlay.mArray[1] = event.getRawY();
                switchOverlay.mFlagW = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!switchOverlay.mFlagW && switchOverlay.mFlagV
                        && Math.abs(event.getRawX() - switchOverlay.mArray[0]) > switchOverlay.mWidth) {
                    switchOverlay.mFlagW = true;
                    switchOverlay.mService.recentsReceiver.showOverlay();
                }
                return switchOverlay.mFlagW;
            default:
                return switchOverlay.mFlagW;
        }
    }
}
