package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * When an animation ends, hides the target view (modes 0 and 1) or
 * resets its layer type (any other mode).
 */
public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final View target;

    public VisibilityAnimatorListener(int mode, View target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 0:
                // Mode 0 runs the adapter's own end handler before hiding; mode 1 hides directly.
                super.onAnimationEnd(animator);
                // INVISIBLE keeps the view's layout space, unlike GONE.
                target.setVisibility(View.INVISIBLE);
                break;
            case 1:
                target.setVisibility(View.INVISIBLE);
                break;
            default:
                target.setLayerType(View.LAYER_TYPE_NONE, null);
                break;
        }
    }
}
