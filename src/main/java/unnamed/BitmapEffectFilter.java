/*
 * Makes a filtered copy of a bitmap. It draws the source into a new ARGB_8888 bitmap of the same
 * size and then runs four filter passes. Every pass after the first reads the copy and draws onto
 * the same canvas, so each one builds on the result before it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public final class BitmapEffectFilter extends BitmapStore {
    @Override
    public Bitmap transform(Bitmap bitmap) {
        // A null source yields null and allocates nothing.
        if (bitmap == null) return null;

        Bitmap mutableBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mutableBitmap);

        ColorAdjustFilter colorCorrectionFilter = new ColorAdjustFilter(33, 11, 0);
        colorCorrectionFilter.apply(canvas, bitmap);

        ColorAdjustFilter colorScalingFilter = new ColorAdjustFilter(11, -23, 1);
        colorScalingFilter.apply(canvas, mutableBitmap);

        ColoringFilter coloringFilter = new ColoringFilter(-30, 30);
        coloringFilter.apply(canvas, mutableBitmap);

        // The first filter object is reused with the values 0 and 15 for the final pass.
        colorCorrectionFilter.firstValue = 0;
        colorCorrectionFilter.secondValue = 15;
        colorCorrectionFilter.apply(canvas, mutableBitmap);

        System.gc();
        return mutableBitmap;
    }
}
