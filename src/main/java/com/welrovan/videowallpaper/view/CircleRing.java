/*
 * Spinner view drawing a 270 degree arc whose start angle turns a full circle each second.
 * startAnim builds an endlessly repeating linear ValueAnimator whose updates store the angle and
 * redraw, and onDraw draws the arc at that angle. Detaching cancels the animator and attaching
 * starts the same one again, so it runs only while the view is in a window.
 */
package com.welrovan.videowallpaper.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Loading indicator: an arc that turns round a circle once startAnim has been called.
 */
public class CircleRing extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Start angle of the arc in degrees, from 0 to 360.
     */
    private float angle;
    private ValueAnimator animator;

    public CircleRing(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void startAnim() {
        // A second startAnim call cancels the old animator first, so two never drive the angle at
        // once.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            angle = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only when startAnim has run before; a cancelled animator reports not started,
        // so re-attaching picks it up again.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the stroke is inset so the ring is not cut at the view's edge; e.g. at density 2
        // the 8 px stroke gives a 4 px inset.
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, angle, 270f, false, paint);
    }
}
