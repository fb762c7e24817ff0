/*
 * Draws its fill in onDraw according to a three-state machine. startFromLocationWithWH enters the
 * started state and returns an animator that the caller must start. Each update stores the radius
 * and redraws, and the animation's end enters the finished state. While started, onDraw draws a
 * circle around the start point, clipped to the rounded reveal area. Once finished, or after
 * setToFinishedFrame, it fills the whole view as a rounded rectangle, and children draw over it.
 */
package com.reveal.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

/**
 * A container that fills its background with a rounded rectangle, either at once or by a circle
 * growing from a given point over the given area.
 */
public class RevealBackgroundView extends FrameLayout {

    private static final int STATE_NOT_STARTED = 0;
    private static final int STATE_FILL_STARTED = 1;
    private static final int STATE_FINISHED = 2;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final Path clipPath = new Path();

    private int state = STATE_NOT_STARTED;
    /**
     * In milliseconds. It is read when the animator is built, so set it before
     * startFromLocationWithWH.
     */
    private int duration = 400;
    private int roundCorner;
    private int startX;
    private int startY;
    private int revealWidth;
    private int revealHeight;
    private int currentRadius;

    public RevealBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this, a FrameLayout skips onDraw and no fill appears.
        setWillNotDraw(false);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public void setFillPaintColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setBackgroundRoundCorner(int radius) {
        roundCorner = radius;
        invalidate();
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setToFinishedFrame() {
        state = STATE_FINISHED;
        invalidate();
    }

    /**
     * Grows the fill from location (relative to this view) over a w x h area, starting at
     * startRadius (a negative value delays the visible start).
     */
    public Animator startFromLocationWithWH(int[] location, int startRadius, int w, int h) {
        state = STATE_FILL_STARTED;
        startX = location[0];
        startY = location[1];
        revealWidth = w;
        revealHeight = h;
        // This radius reaches the farthest corner. A start of (100, 50) in a 400 x 300 area gives
        // hypot(300, 250), about 390.5, stored as 390.
        final int endRadius = (int) Math.hypot(Math.max(startX, w - startX), Math.max(startY, h - startY));
        final ValueAnimator animator = ValueAnimator.ofInt(startRadius, endRadius);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(animation -> {
            currentRadius = (Integer) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Also reached after a cancel, since a cancelled animator ends too; the whole view
                // is then filled.
                state = STATE_FINISHED;
                invalidate();
            }
        });
        currentRadius = startRadius;
        return animator;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (state == STATE_FINISHED) {
            bounds.set(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(bounds, roundCorner, roundCorner, fillPaint);
        } else if (state == STATE_FILL_STARTED && currentRadius > 0) {
            // The clip keeps the growing circle inside the rounded reveal area, which is anchored
            // at the view's top-left.
            bounds.set(0, 0, revealWidth, revealHeight);
            clipPath.reset();
            clipPath.addRoundRect(bounds, roundCorner, roundCorner, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(clipPath);
            canvas.drawCircle(startX, startY, currentRadius, fillPaint);
            // Restoring drops the clip before super.onDraw.
            canvas.restore();
        }
        super.onDraw(canvas);
    }
}
