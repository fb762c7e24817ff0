package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;

/**
 * Draws the glowing outline shown around a pressed or focused icon.
 */
public final class ShadowGenerator {

    public static ShadowGenerator sInstance;

    /** Room, in pixels, that the outline needs around the icon. */
    public final int shadowSize;

    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint erasePaint = new Paint();
    private final float density;

    public ShadowGenerator(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        shadowSize = (int) (12.0F * density);
        erasePaint.setXfermode(new android.graphics.PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * Replaces the content of bitmap (drawn through canvas) by an outline of its shape in color:
     * a glow blurred outwards plus a line of the given thickness, in dp.
     */
    public void drawOutline(Bitmap bitmap, Canvas canvas, int alpha, int color, int thickness) {
        final Bitmap shape = bitmap.extractAlpha();

        blurPaint.setMaskFilter(new BlurMaskFilter(shadowSize / 2.0F, BlurMaskFilter.Blur.OUTER));
        final int[] glowOffset = new int[2];
        final Bitmap glow = shape.extractAlpha(blurPaint, glowOffset);

        blurPaint.setMaskFilter(new BlurMaskFilter(Math.max(1.0F, thickness * density), BlurMaskFilter.Blur.OUTER));
        final int[] lineOffset = new int[2];
        final Bitmap line = shape.extractAlpha(blurPaint, lineOffset);

        canvas.drawPaint(erasePaint);
        outlinePaint.setColor(color);
        outlinePaint.setAlpha(alpha);
        canvas.drawBitmap(glow, glowOffset[0], glowOffset[1], outlinePaint);
        outlinePaint.setAlpha(255);
        canvas.drawBitmap(line, lineOffset[0], lineOffset[1], outlinePaint);

        shape.recycle();
        glow.recycle();
        line.recycle();
    }
}
