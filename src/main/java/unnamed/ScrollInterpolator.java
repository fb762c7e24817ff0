package unnamed;

import android.view.animation.Interpolator;

public final class ScrollInterpolator implements Interpolator {
    public final int mode;

    public ScrollInterpolator(int mode) {
        this.mode = mode;
    }

    @Override
    public final float getInterpolation(float t) {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    }
}
