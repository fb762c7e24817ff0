/*
 * Draws three white filled circles at the view centre whose radius and fade follow one endless 1.5
 * s linear animator. The animator runs only while the view is visible and attached: setVisibility
 * and onAttachedToWindow start it, hiding or detaching cancels it, and each frame stores the
 * progress and invalidates.
 */
package com.norsalix.launcher.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Rings that grow from the centre and fade out, repeated while the view is shown.
 */
public class RippleAnimView extends View {

    /**
     * Rings are spaced a third of a cycle apart.
     */
    private static final int RINGS = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
    private float progress;

    public RippleAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        animator.setDuration(1500L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (Float) animation.getAnimatedValue();
            invalidate();
        });
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            // The isStarted guard keeps a repeated VISIBLE from restarting the cycle.
            if (!animator.isStarted()) {
                animator.start();
            }
        } else {
            animator.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == View.VISIBLE && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled before detaching so the endless animator stops invalidating a view that is
        // gone.
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rings grow to half the shorter side, so they stay inside the view.
        final float maxRadius = Math.min(getWidth(), getHeight()) / 2.0F;
        for (int i = 0; i < RINGS; i++) {
            // Each ring is offset by i/3 and wrapped into 0..1, e.g. progress 0.8 gives fractions
            // 0.8, 0.13 and 0.47.
            final float fraction = (progress + i / (float) RINGS) % 1.0F;
            // Alpha falls from 120 at the centre to 0 at full size; fraction 0.8 gives 24.
            paint.setAlpha((int) (120 * (1.0F - fraction)));
            canvas.drawCircle(getWidth() / 2.0F, getHeight() / 2.0F, maxRadius * fraction, paint);
        }
    }
}
