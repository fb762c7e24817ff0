/*
 * Shrinks a bitmap to 1/32 of its size and blurs it, as a Glide bitmap transformation. transform
 * draws the source onto a small bitmap from the bitmapPool field, or a new one, then hands it to
 * ArrayHelper.fastBlur. transform reads the bitmapPool field, not its pool argument, so that field
 * must be assigned before Glide calls transform. The cache key, equals and hashCode carry no
 * parameters, so all instances count as one transformation.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public final class BlurTransformation extends BitmapTransformation {

    public static final byte[] ID_BYTES = "com.sample.glidetest.BlurTransformation".getBytes(Charset.forName("UTF-8"));
    public BitmapPool bitmapPool;

    @Override
    public final void updateDiskCacheKey(final MessageDigest digest) {
        // Only the fixed ID bytes feed the digest, which matches equals treating every instance as
        // equal.
        digest.update(ID_BYTES);
    }

    @Override
    public final Bitmap transform(final BitmapPool pool, Bitmap toTransform, int outWidth,
                               int outHeight) {
        // The result size comes from the source bitmap; outWidth and outHeight are not read.
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // 1/32 matches the 0.03125 canvas scale; 640x480 becomes 20x15. A side under 32 px is
        // raised to 1, since Bitmap.createBitmap rejects 0.
        int scaledWidth = Math.max(1, width / 32);
        int scaledHeight = Math.max(1, height / 32);
        Bitmap smallBitmap = this.bitmapPool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        if (smallBitmap == null) smallBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(smallBitmap);
        c.scale(0.03125f, 0.03125f);
        Paint paint = new Paint();
        // Filter the bitmap while scaling it down
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        c.drawBitmap(toTransform, 0, 0, paint);
        // The blurred bitmap stays at 1/32 size; nothing here scales it back up.
        smallBitmap = ArrayHelper.fastBlur(smallBitmap, 24, true);
        return smallBitmap;
    }

    @Override
    public final boolean equals(Object o) {
        // Any BlurTransformation equals any other, in line with the constant hashCode and cache
        // key.
        return o instanceof BlurTransformation;
    }

    @Override
    public final int hashCode() {
        return -1101041951;
    }
}
