/*
 * Plain mutable holder for a ValueAnimator and three float values.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimationState {
    public float fromValue;
    public ValueAnimator animator;
    public float toValue;
    public float currentValue;
}
