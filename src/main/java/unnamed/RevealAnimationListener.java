/*
 * Shares state between its two callbacks: start saves the popup's outline provider and clip flag
 * in fields before swapping in the reveal outline, and end reads those fields back.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewOutlineProvider;

import com.norsalix.launcher.popup.ArrowPopup;

/**
 * Clips the popup to the reveal outline while the reveal animation runs and puts its own outline
 * and clipping back when it ends.
 */
public final class RevealAnimationListener extends AnimatorListenerAdapter {
    public final RevealOutlineProvider outlineProvider;
    public final ArrowPopup popup;
    public final float elevation;
    /**
     * Only meaningful after onAnimationStart has stored it; end restores whatever is here.
     */
    public boolean wasClippedToOutline;
    public ViewOutlineProvider oldOutlineProvider;

    public RevealAnimationListener(RevealOutlineProvider outlineProvider, ArrowPopup popup, float elevation) {
        this.outlineProvider = outlineProvider;
        this.popup = popup;
        this.elevation = elevation;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        wasClippedToOutline = popup.getClipToOutline();
        oldOutlineProvider = popup.getOutlineProvider();
        popup.setOutlineProvider(outlineProvider);
        // The outline only cuts the popup's drawing while clipping is on, which is what makes the
        // reveal visible.
        popup.setClipToOutline(true);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        popup.setOutlineProvider(oldOutlineProvider);
        popup.setClipToOutline(wasClippedToOutline);
        // Elevation is applied only at the end, so the value passed to the constructor is the one
        // that remains.
        popup.setElevation(elevation);
    }
}
