/*
 * Wraps one bitmap and draws it stretched to the current bounds with a filtering, anti-aliased
 * paint. Alpha, color filter and filtering all go to that paint, and each change triggers a
 * redraw. Intrinsic and minimum sizes equal the bitmap's size, or 0 when there is no bitmap.
 */
package com.norsalix.launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws an icon bitmap scaled into its bounds. iconPadding is the transparent margin around the
 * icon inside the bitmap.
 */
public class FastBitmapDrawable extends Drawable {
    public final Bitmap mBitmap;
    public final Rect iconPadding = new Rect();

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);

    public FastBitmapDrawable(Bitmap bitmap) {
        this(bitmap, 0);
    }

    /**
     * A nonzero iconColor tints with SRC_ATOP, which colors only non-transparent pixels; 0 keeps
     * the original colors. The initial bounds match the bitmap's pixel size.
     */
    public FastBitmapDrawable(Bitmap bitmap, int iconColor) {
        mBitmap = bitmap;
        if (iconColor != 0) {
            paint.setColorFilter(new PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP));
        }
        if (bitmap != null) {
            setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // A null or recycled bitmap draws nothing instead of failing.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            // A null source rectangle takes the whole bitmap and scales it into the bounds.
            canvas.drawBitmap(mBitmap, null, getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return paint.getAlpha();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // This replaces any tint the constructor set from iconColor.
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        paint.setFilterBitmap(filter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, whatever the bitmap holds.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return mBitmap != null ? mBitmap.getWidth() : 0;
    }

    @Override
    public int getIntrinsicHeight() {
        return mBitmap != null ? mBitmap.getHeight() : 0;
    }

    @Override
    public int getMinimumWidth() {
        return getIntrinsicWidth();
    }

    @Override
    public int getMinimumHeight() {
        return getIntrinsicHeight();
    }
}
