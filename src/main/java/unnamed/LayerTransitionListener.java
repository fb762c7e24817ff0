/*
 * Manages a view's alpha and layer type around an animation or transition. At animation start, a
 * view with overlapping rendering and no layer gets a hardware layer, which the end callback
 * removes; cancel and a forward end restore transition alpha to 1. Pausing a transition stores the
 * view's current alpha in a tag, and resuming clears it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.transition.Transition;

import com.norsalix.launcher.cool.R;

public final class LayerTransitionListener extends AnimatorListenerAdapter implements TransitionCallbacks {

    public final View targetView;
    /**
     * Set only when onAnimationStart added the hardware layer, so the end callback never removes a
     * layer this listener did not add.
     */
    public boolean layerChanged = false;

    public LayerTransitionListener(View view) {
        this.targetView = view;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        ViewEffects.setTransitionAlpha(this.targetView, 1.0f);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Delegates with isReverse false, so alpha is restored.
        onAnimationEnd(animator, false);
    }

    @Override
    public final void onAnimationEnd(Animator animator, boolean z) {
        if (this.layerChanged) {
            this.targetView.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        // When the animation ended in reverse, alpha is left as it is.
        if (!z) {
            ViewEffects.setTransitionAlpha(this.targetView, 1.0f);
            ViewEffects.impl.getClass();
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        View view = this.targetView;
        if (view.hasOverlappingRendering() && view.getLayerType() == View.LAYER_TYPE_NONE) {
            this.layerChanged = true;
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        throw null;
    }

    @Override
    public final void onTransitionEnd(Transition transition, boolean z) {
    }

    @Override
    public final void onTransitionPause(Transition transition) {
        View view = this.targetView;
        view.setTag(R.id.transition_pause_alpha,
                Float.valueOf(view.getVisibility() == View.VISIBLE ? ViewEffects.impl.getTransitionAlpha(view) : 0.0f));
    }

    @Override
    public final void onTransitionResume(Transition transition) {
        this.targetView.setTag(R.id.transition_pause_alpha, null);
    }

    @Override
    public final void onTransitionStart(Transition transition) {
        throw null;
    }

    @Override
    public final void onTransitionStart(Transition transition, boolean z) {
    }
}
