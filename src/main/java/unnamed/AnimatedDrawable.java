package unnamed;

import android.graphics.drawable.Drawable;
import android.view.animation.Interpolator;

/**
 * A drawable that animates towards targetLevel over duration ms; DispatchTask kind 6 drives the
 * frames and applyFrame draws each one.
 */
public abstract class AnimatedDrawable extends Drawable {
    public final DispatchTask updateRunnable = new DispatchTask(this, 6);
    public Interpolator interpolator;
    public long startTime;
    public long duration;
    public int targetLevel;
    public boolean running;

    public abstract void applyFrame(float fraction, int level);
}
