/*
 * Each draw rebuilds the path from the current bounds and radius, so a new radius shows on the
 * next invalidate.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Fills its bounds with paint as a rectangle whose corners are rounded by radius.
 */
public final class RoundedBackgroundDrawable extends Drawable {
    /**
     * None of these four fields is set here. The owner must assign all of them before the first
     * draw, or draw throws a NullPointerException.
     */
    public Paint paint;
    public float radius;
    public RectF rect;
    public Path path;

    @Override
    public final void draw(Canvas canvas) {
        rect.set(getBounds());
        // Without reset, each draw would add another rounded rectangle to the same path.
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
