package unnamed;

import android.view.animation.Interpolator;

public final class QuintOutInterpolator implements Interpolator {
    @Override
    public final float getInterpolation(float input) {
        float shifted = input - 1.0f;

        // Computes 1 + (input - 1)^5: 0 maps to 0, 1 maps to 1, and 0.5 maps to 0.96875.
        return (shifted * shifted * shifted * shifted * shifted) + 1.0f;
    }
}
