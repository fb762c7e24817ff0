package unnamed;

import android.animation.ValueAnimator;

/**
 * Moves a flying dot along its way as its animation runs, from the start point at 0 to the target
 * at 1.
 */
public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final FlyingDot dot;
    public final int kind;

    public AnimatorUpdateDispatcher(FlyingDot dot, int kind) {
        this.dot = dot;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        dot.x = dot.startX + (dot.targetX - dot.startX) * fraction;
        dot.y = dot.startY + (dot.targetY - dot.startY) * fraction;
    }
}
