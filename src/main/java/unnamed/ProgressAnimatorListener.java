/*
 * Adapts a float-valued ValueAnimator to applyProgress, passing the remaining and the reached
 * amounts.
 */
package unnamed;

import android.animation.ValueAnimator;

public abstract class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public abstract void applyProgress(float percentageFrom, float percentageTo);

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Float values; for example 0.25 gives applyProgress(0.75,
        // 0.25).
        float animatedFraction = ((Float) animator.getAnimatedValue()).floatValue();
        applyProgress(1.0f - animatedFraction, animatedFraction);
    }
}
