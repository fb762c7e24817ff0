/*
 * Passes each frame's animated value to the circle as its current value.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.norsalix.kkwidget.ClearAdCircle;

/**
 * Moves the boost circle's arc with its sweep animation.
 */
public final class SweepUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final ClearAdCircle circle;
    private final int type;

    public SweepUpdateListener(ClearAdCircle circle, int type) {
        this.circle = circle;
        this.type = type;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float-valued animator, such as one from ValueAnimator.ofFloat; any
        // other value type throws ClassCastException.
        circle.setCurrentValue((Float) animation.getAnimatedValue());
    }
}
