package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * A colouring pass of an icon filter: shifts the red channel by redShift and the blue channel by
 * blueShift, drawn onto the canvas.
 */
public final class ColoringFilter {
    public final int redShift;
    public final int blueShift;

    public ColoringFilter(int redShift, int blueShift) {
        this.redShift = redShift;
        this.blueShift = blueShift;
    }

    public void apply(Canvas canvas, Bitmap bitmap) {
        ColorMatrix matrix = new ColorMatrix(new float[]{
                1, 0, 0, 0, redShift,
                0, 1, 0, 0, 0,
                0, 0, 1, 0, blueShift,
                0, 0, 0, 1, 0});
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        Bitmap source = bitmap.isMutable() ? bitmap.copy(Bitmap.Config.ARGB_8888, false) : bitmap;
        canvas.drawBitmap(source, 0, 0, paint);
        if (source != bitmap) {
            source.recycle();
        }
    }
}
