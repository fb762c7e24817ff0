/*
 * Records the touch point on each press and, in draw, paints a translucent white circle from it
 * whose radius grows linearly to reach the farthest corner after 400 ms; each draw with a ripple
 * running posts frameTask again after 10 ms.
 */
package com.example.search.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import unnamed.DispatchTask;

/**
 * Layout that draws an expanding circle from the touch point. Each frame is redrawn by a
 * DispatchTask posted every 10 ms until the circle covers the view.
 */
public class RippleView extends RelativeLayout {
    private static final int FRAME_DELAY = 10;
    private static final int DURATION = 400;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable frameTask = new DispatchTask(this, 28);
    private float centerX;
    private float centerY;
    private float maxRadius;
    /**
     * -1 means no ripple is running, and draw then leaves the circle out.
     */
    private long startTime = -1;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup normally skips its own draw pass, which would keep the circle from ever
        // being painted.
        setWillNotDraw(false);
        paint.setColor(Color.WHITE);
        paint.setAlpha(90);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && isEnabled()) {
            centerX = event.getX();
            centerY = event.getY();
            // Distance to the farthest corner: in a 200 by 100 view touched at (50, 20) it is
            // hypot(150, 80) = 170.
            maxRadius = (float) Math.hypot(Math.max(centerX, getWidth() - centerX), Math.max(centerY, getHeight() - centerY));
            startTime = System.currentTimeMillis();
            invalidate();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (startTime < 0) {
            return;
        }
        // Fraction of the 400 ms elapsed, capped at 1: after 200 ms the circle above has radius
        // 85.
        float progress = Math.min(1f, (System.currentTimeMillis() - startTime) / (float) DURATION);
        canvas.drawCircle(centerX, centerY, maxRadius * progress, paint);
        if (progress < 1f) {
            postDelayed(frameTask, FRAME_DELAY);
        } else {
            // This frame drew the full circle; resetting startTime makes later draws leave it out.
            startTime = -1;
            postDelayed(frameTask, FRAME_DELAY);
        }
    }
}
