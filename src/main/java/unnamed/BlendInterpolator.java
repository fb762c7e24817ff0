package unnamed;

import android.animation.TimeInterpolator;

/**
 * The mirror of base: the curve run backwards from the end, so a decelerating base accelerates.
 */
public final class BlendInterpolator implements TimeInterpolator {
    public TimeInterpolator base;

    @Override
    public final float getInterpolation(float input) {
        return 1.0f - base.getInterpolation(1.0f - input);
    }
}
