package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * A colour pass of an icon filter, drawn onto the canvas. Mode 0 corrects brightness
 * (firstValue, added to each channel) and contrast (secondValue, in percent); mode 1 scales
 * saturation (firstValue, in percent) and brightness (secondValue, added to each channel).
 */
public final class ColorAdjustFilter {
    public int firstValue;
    public int secondValue;
    public final int mode;

    public ColorAdjustFilter(int firstValue, int secondValue, int mode) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.mode = mode;
    }

    public void apply(Canvas canvas, Bitmap bitmap) {
        ColorMatrix matrix = new ColorMatrix();
        if (mode == 0) {
            float scale = 1f + secondValue / 100f;
            float offset = firstValue + 128f * (1f - scale);
            matrix.set(new float[]{
                    scale, 0, 0, 0, offset,
                    0, scale, 0, 0, offset,
                    0, 0, scale, 0, offset,
                    0, 0, 0, 1, 0});
        } else {
            matrix.setSaturation(1f + firstValue / 100f);
            ColorMatrix brightness = new ColorMatrix(new float[]{
                    1, 0, 0, 0, secondValue,
                    0, 1, 0, 0, secondValue,
                    0, 0, 1, 0, secondValue,
                    0, 0, 0, 1, 0});
            matrix.postConcat(brightness);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        Bitmap source = bitmap.isMutable() ? bitmap.copy(Bitmap.Config.ARGB_8888, false) : bitmap;
        canvas.drawBitmap(source, 0, 0, paint);
        if (source != bitmap) {
            source.recycle();
        }
    }
}
