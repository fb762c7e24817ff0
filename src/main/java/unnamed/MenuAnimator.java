package unnamed;

import android.animation.TimeInterpolator;

/**
 * The scale animation of a floating action menu's center button: config holds the animator, which
 * runs from startScale to endScale with interpolator when the menu opens.
 */
public final class MenuAnimator {
    public ConfigParser config;
    public float startScale;
    public float endScale;
    public TimeInterpolator interpolator;
}
