package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import com.norsalix.launcher.Workspace;

public final class AnimatorVisibilityListener implements
        ValueAnimator.AnimatorUpdateListener,
        Animator.AnimatorListener {

    public final View view;

    // Constructor
    public AnimatorVisibilityListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Runs every frame, so fading to near zero hides the view mid-animation.
        updateVisibility(this.view);
    }

    /**
     * Cancel needs nothing here: the Animator still calls onAnimationEnd afterwards, which drops
     * the layer.
     */
    @Override
    public void onAnimationCancel(Animator animator) {
        // No action needed on animation cancel
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Reset layer type and update visibility on animation end
        view.setLayerType(View.LAYER_TYPE_NONE, null);
        updateVisibility(this.view);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        // No action needed on animation repeat
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Set layer type to hardware rendering and make view visible on animation start
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        view.setVisibility(View.VISIBLE);
    }

    // Static method to update visibility based on alpha and workspace state
    public static void updateVisibility(View view) {
        // Workspace.useGoneVisibility chooses GONE, which frees layout space, over INVISIBLE.
        int invisibility = Workspace.useGoneVisibility ? View.GONE : View.INVISIBLE;

        // Check if the view's alpha is almost zero and update visibility accordingly
        if (view.getAlpha() < 0.01f && view.getVisibility() != invisibility) {
            view.setVisibility(invisibility);
        } else if (view.getAlpha() > 0.01f && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
