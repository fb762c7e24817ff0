/*
 * Shapes an animation as a linear rise from 0 to 1 up to lowerLimit, a hold at 1, then a linear
 * fall that reaches 0 at input 1.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class ClampedInterpolator implements Interpolator {
    public final float lowerLimit;
    public final float upperLimit;

    public ClampedInterpolator(float x1, float x2) {
        lowerLimit = Math.min(Math.max(Math.min(x1, x2), 0.0f), 1.0f);
        upperLimit = Math.min(Math.max(Math.max(x1, x2), 0.0f), 1.0f);
    }

    /**
     * Builds a symmetric shape: 0.2 rises until 0.2, holds until 0.8, then falls. Values are
     * clamped to 0.5.
     */
    public ClampedInterpolator(float x1) {
        lowerLimit = Math.min(Math.max(x1, 0.0f), 0.5f);
        upperLimit = 1.0f - lowerLimit;
    }

    @Override
    public final float getInterpolation(float input) {
        // The lowerLimit > 0 guard avoids dividing by zero.
        if (input <= lowerLimit && lowerLimit > 0.0f) {
            return (1.0f / lowerLimit) * input;
        }
        if (input >= upperLimit && upperLimit < 1.0f) {
            return (1.0f / (1.0f - upperLimit))
                    + (1.0f / (upperLimit - 1)) * input;
        }
        return 1.0f;
    }
}
