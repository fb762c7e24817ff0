package unnamed;

import android.graphics.Paint;

public final class BezierClock {
    public int color;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int style;

    /**
     * Applies the current color to the paint the clock is drawn with.
     */
    public void refresh() {
        paint.setColor(color);
    }
}
