/*
 * At the end of a hide animation, starts the overlay's scale animation with true, unless the hide
 * was cancelled.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class OverlayAnimListener extends AnimatorListenerAdapter {
    public final SidebarSwitchOverlay overlay;
    public final boolean show;
    public boolean cancelled;

    public OverlayAnimListener(SidebarSwitchOverlay overlay, boolean show) {
        this.overlay = overlay;
        this.show = show;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // An end callback follows a cancel, so this flag stops the follow-up; it is never reset.
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!this.show && !this.cancelled) {
            this.overlay.animateScale(true);
        }
    }
}
