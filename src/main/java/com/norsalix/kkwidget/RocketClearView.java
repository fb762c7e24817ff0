/*
 * Draws the gauge in onDraw from two fields: progress sets the water height inside the circle, and
 * wave shifts the sine-shaped surface sideways. setWave and setProgress both trigger a redraw.
 * They are also the setters ObjectAnimator calls by property name, so their names must stay as
 * they are.
 */
package com.norsalix.kkwidget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round memory gauge of the boost widget: a circle filled with water up to the used-memory
 * level. "wave" (0..waveMax) is the phase of the water surface, animated while cleaning;
 * setProgressWithAnim moves the level.
 */
public class RocketClearView extends View {
    /**
     * One full sine period. A wave animation from 0 to waveMax ends where it began, so a repeating
     * animator loops without a jump.
     */
    public final float waveMax = (float) (2 * Math.PI);
    public ObjectAnimator waveAnimator;
    private float wave;
    private float progress;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint waterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path waterPath = new Path();
    private final Path clipPath = new Path();

    public RocketClearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setStyle(Paint.Style.STROKE);
        // The ring width is 3 dp converted into pixels.
        circlePaint.setStrokeWidth(3f * getResources().getDisplayMetrics().density);
        circlePaint.setColor(0xFFFFFFFF);
        waterPaint.setColor(0x8033B5E5);
    }

    public void setWave(float wave) {
        this.wave = wave;
        invalidate();
    }

    public void setProgress(float progress) {
        // Clamped to 0..1: 1.3 becomes 1 and -0.2 becomes 0.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    /**
     * Moves the water level to progress (0..1) over one second.
     */
    public void setProgressWithAnim(float progress) {
        // ObjectAnimator resolves the "progress" property to setProgress by reflection, so the
        // target value is clamped there too. Each call starts a new animator from the current
        // value.
        ObjectAnimator.ofFloat(this, "progress", this.progress, progress).setDuration(1000L).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // The stroke width is subtracted so the ring stays inside the view; a view too small for
        // that draws nothing.
        float radius = Math.min(width, height) / 2f - circlePaint.getStrokeWidth();
        if (radius <= 0f) {
            return;
        }
        float cx = width / 2f;
        float cy = height / 2f;
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // level is the water's y: progress 0 puts it at the circle's bottom (cy + radius) and 1 at
        // its top. For example, radius 100, cy 120 and progress 0.25 give 120 + 100 − 50 = 170.
        float level = cy + radius - 2f * radius * progress;
        float amplitude = radius * 0.06f;
        waterPath.reset();
        waterPath.moveTo(cx - radius, cy + radius);
        // The surface is sampled every 4 px across the circle's diameter. The angle covers one
        // full period over that width, plus the wave phase.
        for (float x = cx - radius; x <= cx + radius; x += 4f) {
            double angle = (x - cx + radius) / (2f * radius) * 2 * Math.PI + wave;
            waterPath.lineTo(x, level + amplitude * (float) Math.sin(angle));
        }
        // Dropping to the bottom-right corner and closing back to the start fills everything below
        // the surface.
        waterPath.lineTo(cx + radius, cy + radius);
        waterPath.close();
        canvas.save();
        // Clipping to the circle trims the water's square corners. save and restore limit the
        // clip, so the ring is drawn unclipped.
        canvas.clipPath(clipPath);
        canvas.drawPath(waterPath, waterPaint);
        canvas.restore();
        canvas.drawCircle(cx, cy, radius, circlePaint);
    }
}
