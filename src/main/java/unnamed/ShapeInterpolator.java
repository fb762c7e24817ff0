package unnamed;

import android.animation.TimeInterpolator;

/**
 * Decelerating curve shaped by {@link #factor}, scaled so that an input of 1 maps to 1.
 */
public final class ShapeInterpolator implements TimeInterpolator {
    public final float factor;

    public ShapeInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public final float getInterpolation(float elapsed) {
        float factor2 = this.factor;
        // f(t) = (1 − k/(k+t)) / (1 − k/(k+1)), so f(0)=0 and f(1)=1. With k=1, f(0.5)≈0.667. With
        // k=0, f(0) is NaN.
        return (1.0f - factor2 / (factor2 + elapsed)) / (1.0f - factor2 / (factor2 + 1.0f));
    }
}
