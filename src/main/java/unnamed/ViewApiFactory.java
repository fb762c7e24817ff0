/*
 * Static helpers that pass their arguments straight to platform constructors for a surface-backed
 * view host and for window-insets animation objects, plus two empty methods. These platform
 * classes exist only on newer API levels, so callers need an SDK check before calling.
 */
package unnamed;

import android.content.Context;
import android.graphics.Insets;
import android.os.IBinder;
import android.view.Display;
import android.view.SurfaceControlViewHost;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class ViewApiFactory {

    /**
     * Creates a view host for the given display, bound to the host window token.
     */
    public static SurfaceControlViewHost createSurfaceControlViewHost(Context context, Display display, IBinder hostToken) {
        return new SurfaceControlViewHost(context, display, hostToken);
    }

    /**
     * Arguments go in the order the Bounds constructor takes them: lower bound, then upper bound.
     */
    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    /**
     * typeMask selects the inset types being animated, and the duration is in milliseconds.
     */
    public static WindowInsetsAnimation createWindowInsetsAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    /**
     * Both methods have empty bodies; calling either has no effect.
     */
    public static void noOp() {}

    public static void doNothing() {}
}
