package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Told when an animation of view ends. Kind 1 ends the boost animation of a BoostWidgetView: the dots stop
 * flying and the widget redraws.
 */
public final class FadeOutListener extends AnimatorListenerAdapter {
    public final Object view;
    public final int kind;

    public FadeOutListener(Object view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 1) {
            BoostWidgetView task = (BoostWidgetView) view;
            BoostWidgetView.isAnimating = false;
            task.flyingDots.clear();
            task.invalidate();
        }
    }
}
