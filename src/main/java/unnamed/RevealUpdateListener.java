/*
 * Feeds each animated value into RevealOutlineProvider.setProgress and invalidates the popup's
 * outline, so getOutline runs again with the new rectangle and radius.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.norsalix.launcher.popup.ArrowPopup;

/**
 * Kind 2: moves the reveal outline to the animated progress and redraws the popup's outline.
 */
public final class RevealUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final RevealOutlineProvider outlineProvider;
    public final ArrowPopup popup;

    public RevealUpdateListener(int kind, RevealOutlineProvider outlineProvider, ArrowPopup popup) {
        this.kind = kind;
        this.outlineProvider = outlineProvider;
        this.popup = popup;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator that produces Float values, such as one built with ofFloat.
        outlineProvider.setProgress((Float) animation.getAnimatedValue());
        popup.invalidateOutline();
    }
}
