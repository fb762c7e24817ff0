package unnamed;

import android.view.animation.Animation;

import com.midelor.blur.util.BlurView;

/**
 * Ends the sidebar's slide: after sliding out the overlay is removed, after sliding in its views
 * are shown. blurView, when set, is the blurred view to refresh.
 */
public final class BlurHolder implements Animation.AnimationListener {
    public final SidebarOverlay overlay;
    public final boolean show;
    public BlurView blurView;

    public BlurHolder(SidebarOverlay overlay, boolean show) {
        this.overlay = overlay;
        this.show = show;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (show) {
            overlay.showSidebar();
        } else {
            overlay.hideSidebar();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
