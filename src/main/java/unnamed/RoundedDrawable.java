/*
 * Each draw builds three things: a rounded path over the bounds, a matrix that scales the bitmap
 * to cover and centres it, and a clamped BitmapShader holding that matrix. It then fills the path
 * with the shader. The shape constructor leaves bitmap null, so nothing is drawn until bitmap is
 * assigned. The BitmapDrawable constructor takes that drawable's bitmap and one radius.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Draws bitmap scaled to cover the bounds and clipped to rounded corners: those of shape, or one
 * radius for all corners.
 */
public final class RoundedDrawable extends Drawable {
    /**
     * Not final, so the shape-based form can be given its image later. While it is null, draw does
     * nothing and the intrinsic sizes are -1.
     */
    public Bitmap bitmap;
    public final ShapeAppearanceModel shape;
    public final float radius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final Matrix matrix = new Matrix();

    public RoundedDrawable(ShapeAppearanceModel shape) {
        this.shape = shape;
        this.radius = 0f;
    }

    public RoundedDrawable(BitmapDrawable drawable, int radius) {
        this.shape = null;
        this.radius = radius;
        this.bitmap = drawable.getBitmap();
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        rect.set(getBounds());
        // Zero-size bounds leave nothing to fill.
        if (rect.isEmpty()) {
            return;
        }
        // addRoundRect takes an x and y radius per corner, clockwise from top-left, hence eight
        // floats.
        float[] radii = new float[8];
        if (shape != null) {
            // getCornerSize resolves each corner against the bounds: a relative size of 0.5 on a
            // 100 by 100 rect gives 50.
            float topLeft = shape.getTopLeftCornerSize().getCornerSize(rect);
            float topRight = shape.getTopRightCornerSize().getCornerSize(rect);
            float bottomRight = shape.getBottomRightCornerSize().getCornerSize(rect);
            float bottomLeft = shape.getBottomLeftCornerSize().getCornerSize(rect);
            radii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        } else {
            java.util.Arrays.fill(radii, radius);
        }
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        // This is a cover scale. Bounds of 200 by 100 with a 100 by 100 bitmap give max(2, 1) = 2,
        // so the image fills the width and overflows top and bottom.
        float scale = Math.max(rect.width() / bitmap.getWidth(), rect.height() / bitmap.getHeight());
        matrix.setScale(scale, scale);
        // Centres the scaled image. In the example, x offset = (200 - 200) / 2 = 0 and y offset =
        // (100 - 200) / 2 = -50, so 50 px is cut at the top and 50 px at the bottom.
        matrix.postTranslate(rect.left + (rect.width() - bitmap.getWidth() * scale) / 2f,
                rect.top + (rect.height() - bitmap.getHeight() * scale) / 2f);
        // CLAMP stretches edge pixels, but the cover scale leaves no part of the bounds outside
        // the image.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawPath(path, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 tells layout that there is no intrinsic size.
        return bitmap != null ? bitmap.getWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap != null ? bitmap.getHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
