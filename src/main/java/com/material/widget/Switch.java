/*
 * Draws a two-state switch whose thumb place and colours all come from the float position, and
 * keeps the checked flag in step with an optional listener. setChecked, setCheckedWithOutListener
 * and toggle (reached through performClick) each end in startAnimation, which records the start
 * time and position and posts animationFrame on the view's handler. Without a handler it jumps
 * straight to the end state. setCheckedImmediately and stopAnimation put position at exactly 0 or
 * 1 and cancel any pending frame. onDraw reads position on every pass, so code that moves it must
 * call invalidate afterwards.
 */
package com.material.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Checkable;

import unnamed.BackgroundTask;
import unnamed.SwitchListener;

/**
 * Material switch: a track with a thumb that slides to the checked side. position runs from 0
 * (off) to 1 (on); a change of state animates it over duration ms, one frame (animationFrame)
 * every 16 ms.
 */
public class Switch extends View implements Checkable {
    /**
     * startAnimation posts this one instance and stopAnimation removes it, so removeCallbacks
     * always finds the pending frame.
     */
    public final Runnable animationFrame = new BackgroundTask(this, 8);
    public final Interpolator interpolator = new DecelerateInterpolator();
    public int duration = 200;
    public boolean animating;
    /**
     * The end state of the current or last animation; stopAnimation turns it into position 1 when
     * true and 0 when false.
     */
    public boolean toChecked;
    public long startTime;
    public float startPosition;
    public float position;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private SwitchListener listener;

    public Switch(Context context) {
        this(context, null);
    }

    public Switch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Switch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public void setOnCheckedChangeListener(SwitchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // The listener hears only a real change, but the animation restarts even when the state is
        // the same; from an end position that gives no visible motion.
        if (this.checked != checked) {
            this.checked = checked;
            if (listener != null) {
                listener.onCheckedChanged(this, checked);
            }
        }
        startAnimation();
    }

    /**
     * Changes the state without telling the listener.
     */
    public void setCheckedWithOutListener(boolean checked) {
        // Unlike setChecked, this assigns even when the value is unchanged, and never calls the
        // listener.
        this.checked = checked;
        startAnimation();
    }

    /**
     * Changes the state with the thumb put straight at its place.
     */
    public void setCheckedImmediately(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            if (listener != null) {
                listener.onCheckedChanged(this, checked);
            }
        }
        // Must be set before stopAnimation, which reads toChecked to choose position 0 or 1.
        toChecked = checked;
        stopAnimation();
        invalidate();
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        // super.performClick runs any click listener first, so that listener still sees the state
        // from before the toggle.
        boolean handled = super.performClick();
        toggle();
        return handled;
    }

    private void startAnimation() {
        toChecked = checked;
        // A view that is not attached has no handler to post frames on, so the thumb jumps
        // straight to its end place.
        if (getHandler() == null) {
            stopAnimation();
            invalidate();
            return;
        }
        startTime = SystemClock.uptimeMillis();
        // Starting from the current position instead of 0 or 1 lets a toggle during an animation
        // turn back from where the thumb is.
        startPosition = position;
        animating = true;
        getHandler().postAtTime(animationFrame, SystemClock.uptimeMillis() + 16);
        invalidate();
    }

    public void stopAnimation() {
        animating = false;
        position = toChecked ? 1.0f : 0.0f;
        if (getHandler() != null) {
            getHandler().removeCallbacks(animationFrame);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default size is 48 by 28 dp plus padding, and resolveSize lets the parent's spec
        // override it; at density 2 with no padding that is 96 by 56 px.
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (28 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Half the shorter side: a 96 by 56 content box gives radius 28.
        float radius = Math.min(width, height) / 2;
        int onColor = 0xFF2196F3;
        int offColor = 0xFFBDBDBD;
        // The track is a band one radius tall, centred vertically: with height 56 and radius 28 it
        // runs from 14 to 42 below top.
        track.set(left, top + height / 2 - radius / 2, left + width, top + height / 2 + radius / 2);
        paint.setColor(blend(offColor, onColor, position));
        paint.setAlpha(isEnabled() ? 128 : 60);
        canvas.drawRoundRect(track, radius / 2, radius / 2, paint);
        // The centre slides from left + radius at 0 to left + width - radius at 1; width 96 and
        // radius 28 give 28 to 68.
        float centerX = left + radius + position * (width - 2 * radius);
        paint.setColor(blend(Color.WHITE, onColor, position));
        paint.setAlpha(isEnabled() ? 255 : 120);
        canvas.drawCircle(centerX, top + height / 2, radius * 0.9f, paint);
    }

    /**
     * Mixes each RGB channel linearly and returns an opaque colour, so callers set alpha
     * afterwards; red from 0xBD (189) to 0x21 (33) at 0.5 gives 189 + (33 - 189) * 0.5 = 111.
     */
    private static int blend(int from, int to, float fraction) {
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.rgb(r, g, b);
    }
}
