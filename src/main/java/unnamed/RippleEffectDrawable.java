/*
 * moveToState records the state and its start time, schedules animationRunnable one frame ahead
 * when that state animates, and asks for a redraw. draw only paints from fields that the runnable
 * and setRipple fill in: backgroundAlpha, radius, rippleProgress and origin.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

/**
 * A touch ripple: a background that fades in with backgroundColor and a circle around origin that
 * grows to maxRadius. DispatchTask kind 25 advances it every frame while isRunning(); states -1
 * and 0 animate the background and the circle, state 1 the circle only, and pendingState 4 asks
 * for the exit animation.
 */
public final class RippleEffectDrawable extends Drawable {
    public final DispatchTask animationRunnable = new DispatchTask(this, 25);
    public final TimeInterpolator enterInterpolator = new DecelerateInterpolator();
    public final TimeInterpolator exitInterpolator = new AccelerateInterpolator();
    public final PointF origin = new PointF();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int backgroundColor = 0x33000000;
    public int rippleDuration = 300;
    public int fadeDuration = 150;
    public float maxRadius;
    public float radius;
    public float backgroundAlpha;
    public float rippleProgress;
    public long startTime;
    /**
     * Starts at 2, outside -1 to 1, so a new drawable is idle and schedules no frames.
     */
    public int state = 2;
    public int pendingState;

    public final void moveToState(int newState) {
        state = newState;
        // uptimeMillis is the clock scheduleSelf expects, so startTime + 16 lands about one frame
        // later.
        startTime = SystemClock.uptimeMillis();
        // Only the animating states -1, 0 and 1 schedule a frame. Any other state just redraws
        // once.
        if (isRunning()) {
            scheduleSelf(animationRunnable, startTime + 16);
        }
        invalidateSelf();
    }

    public final void setRipple(float x, float y, float radius) {
        origin.set(x, y);
        this.radius = radius;
    }

    public final boolean isRunning() {
        return state == -1 || state == 0 || state == 1;
    }

    @Override
    public final void draw(Canvas canvas) {
        if (backgroundAlpha > 0f) {
            paint.setColor(backgroundColor);
            // The computed alpha replaces the color's own alpha: backgroundAlpha 0.5 gives 127
            // whatever backgroundColor's alpha is.
            paint.setAlpha((int) (255 * backgroundAlpha));
            canvas.drawRect(getBounds(), paint);
        }
        if (radius > 0f) {
            paint.setColor(backgroundColor);
            // This scales the color's own alpha instead. With 0x33 (51), progress 0 gives 25 and
            // progress 1 gives 51.
            paint.setAlpha((int) (Color.alpha(backgroundColor) * (0.5f + 0.5f * rippleProgress)));
            canvas.drawCircle(origin.x, origin.y, radius, paint);
        }
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
