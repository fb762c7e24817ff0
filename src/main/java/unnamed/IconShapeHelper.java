/*
 * Keeps one shared instance built on the application context. applyShape fills the shape path with
 * the shared paint as a mask, then draws the icon through SRC_IN so only pixels inside the path
 * remain. shapePath picks the path from DeviceUtils.getIconShape. release drops the paint, and
 * applyShape creates a new one on its next call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Cuts an icon to the icon shape chosen in the settings (DeviceUtils.getIconShape): a rounded
 * square, a square with small corners, an amber drop or a circle; the default shape keeps it whole.
 */
public final class IconShapeHelper {
    public static IconShapeHelper sInstance;
    public final Context context;
    public Paint paint;

    public IconShapeHelper(Context context) {
        this.context = context;
    }

    public static synchronized IconShapeHelper getInstance(Context context) {
        if (sInstance == null) {
            // Holding the application context keeps the shared instance from retaining an
            // activity.
            sInstance = new IconShapeHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Draws the drawable at its intrinsic size and keeps only what lies inside the shape; mask,
     * when given, replaces the shape.
     */
    public final Bitmap applyShape(Drawable drawable, Path mask) {
        // A drawable with no intrinsic size reports -1; Math.max raises that to 1 so createBitmap
        // gets a valid size.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Path shape = mask != null ? mask : shapePath(w, h);
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        if (shape != null) {
            // The paint is shared between calls, so the mode left by the previous call is cleared
            // first; the path is drawn opaque with the paint's default colour.
            paint.setXfermode(null);
            canvas.drawPath(shape, paint);
            // SRC_IN keeps the icon's pixels only where the mask was drawn, weighted by the mask's
            // alpha; everything else stays transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            Bitmap icon = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(new Canvas(icon));
            canvas.drawBitmap(icon, 0, 0, paint);
            // The temporary bitmap is recycled straight away, once it has been copied into out.
            icon.recycle();
        } else {
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
        }
        return out;
    }

    private Path shapePath(int w, int h) {
        ShapeType type = DeviceUtils.getIconShape();
        RectF bounds = new RectF(0, 0, w, h);
        Path path = new Path();
        if (type == ShapeType.ROUND_SQUARE) {
            // The corner radii are a quarter of the size, so a 100×100 icon gets 25 px corners.
            path.addRoundRect(bounds, w * 0.25f, h * 0.25f, Path.Direction.CW);
        } else if (type == ShapeType.SQUARE_SMALL_CORNER) {
            path.addRoundRect(bounds, w * 0.1f, h * 0.1f, Path.Direction.CW);
        } else if (type == ShapeType.CIRCLE) {
            path.addOval(bounds, Path.Direction.CW);
        } else if (type == ShapeType.AMBER) {
            float r = w / 2f;
            // The radii go top-left, top-right, bottom-right, bottom-left as x,y pairs. With w =
            // 100, three corners get radius 50 and the bottom-right gets 10, which forms the drop.
            path.addRoundRect(bounds, new float[]{r, r, r, r, w * 0.1f, h * 0.1f, r, r}, Path.Direction.CW);
        } else {
            // null tells applyShape to draw the drawable without a mask.
            return null;
        }
        return path;
    }

    public final void release() {
        paint = null;
    }
}
