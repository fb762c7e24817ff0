/*
 * Exposes one ScrollInterpolator, created with argument 0 when the class initializes and shared by
 * every caller through the static field.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public abstract class AnimationInterpolators {

    public static final ScrollInterpolator interpolator;

    static {
        new LinearInterpolator();
        interpolator = new ScrollInterpolator(0);
        new DecelerateInterpolator();
    }
}
