/*
 * The arc's sweep is 360 times progress, so a progress of 0.25 draws a quarter ring. Alpha and
 * colour filter go straight to the stroke paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A ring that fills clockwise from 12 o'clock; DispatchTask kind 16 advances progress every frame
 * while running, from startTime over duration ms.
 */
public final class TimerDrawable extends Drawable {
    public final DispatchTask updateRunnable = new DispatchTask(this, 16);
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();
    public float progress;
    public long startTime;
    public float duration;
    public boolean running;

    public TimerDrawable() {
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final void draw(Canvas canvas) {
        oval.set(getBounds());
        // A stroke is centred on the oval's edge, so insetting by half its width keeps the ring
        // inside the bounds; a width of 8 insets by 4 on each side.
        float inset = paint.getStrokeWidth() / 2f;
        oval.inset(inset, inset);
        // -90 degrees is 12 o'clock, and a positive sweep runs clockwise.
        canvas.drawArc(oval, -90f, 360f * progress, false, paint);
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
