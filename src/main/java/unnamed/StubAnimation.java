/*
 * Animation that keeps no state. The owner argument is ignored, reset calls the base reset and
 * then throws NullPointerException, and applyTransformation always throws it.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class StubAnimation extends Animation {

    public StubAnimation(AnimationOwner owner) {
    }

    @Override
    public final void reset() {
        super.reset();
        throw null;
    }

    @Override
    public final void applyTransformation(float input, Transformation output) {
        throw null;
    }

}
