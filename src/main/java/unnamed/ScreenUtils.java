/*
 * scale is computed once from the curve at t = 1. With base 10, curve(1) = 0.9, so
 * getInterpolation(0.5) = (1 - 10^-0.5) / 0.9 ≈ 0.76.
 */
package unnamed;

import android.view.animation.Interpolator;

/**
 * Decelerating curve 1 - base^-t, scaled so that it reaches 1 at t = 1.
 */
public final class ScreenUtils implements Interpolator {

    public final int base;
    private final float scale;

    public ScreenUtils(int base) {
        this.base = base;
        // Base 1 makes curve(1) zero and scale infinite, so base must exceed 1.
        this.scale = 1.0F / curve(1.0F, base);
    }

    private static float curve(float t, int base) {
        return (float) -Math.pow(base, -t) + 1.0F;
    }

    @Override
    public float getInterpolation(float t) {
        return curve(t, base) * scale;
    }
}
