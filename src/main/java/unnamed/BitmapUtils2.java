package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.android.material.shape.ShapeAppearanceModel;

public final class BitmapUtils2 {
    public static Bitmap roundBitmap(int radiusRes, Context context, Bitmap bitmap) {
        return BitmapTransforms.roundCorners(radiusRes, context, bitmap);
    }

    public static Bitmap roundCorners(int radiusRes, Context context, Bitmap bitmap) {
        return BitmapTransforms.roundCorners(radiusRes, context, bitmap);
    }

    public static Bitmap withCorners(int radiusRes, Context context, Bitmap bitmap) {
        return BitmapTransforms.roundCorners(radiusRes, context, bitmap);
    }

    public static Bitmap createIconBitmap(int radiusRes, Context context, Bitmap icon) {
        return BitmapTransforms.roundCorners(radiusRes, context, icon);
    }

    /**
     * A drawable showing the bitmap with all corners rounded by the dimension radiusRes.
     */
    public static RoundedDrawable roundDrawable(int radiusRes, Context context, Bitmap bitmap) {
        RoundedDrawable drawable = new RoundedDrawable(ShapeAppearanceModel.builder()
                .setAllCornerSizes(context.getResources().getDimension(radiusRes)).build());
        drawable.bitmap = bitmap;
        return drawable;
    }

    /**
     * The bitmap rounded by radius, or by a tenth of its shorter side when radius is null.
     */
    public static Bitmap applyRoundCorner(Bitmap bitmap, Float radius) {
        if (bitmap == null) {
            return null;
        }
        float r = radius != null ? radius : Math.min(bitmap.getWidth(), bitmap.getHeight()) / 10f;
        return BitmapTransforms.round(bitmap, r);
    }

    /**
     * The bitmap drawn over background, which is stretched to the bitmap's size; without a
     * background a copy of the bitmap.
     */
    public static Bitmap composeBitmap(Bitmap bitmap, Bitmap background) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        if (background != null) {
            canvas.drawBitmap(background, null, new Rect(0, 0, result.getWidth(), result.getHeight()), null);
        }
        canvas.drawBitmap(bitmap, 0, 0, null);
        return result;
    }

    /**
     * The bitmap scaled to a square the size of the dimension sizeRes.
     */
    public static Bitmap scaleToDimen(int sizeRes, Context context, Bitmap bitmap) {
        int size = Math.max(1, context.getResources().getDimensionPixelSize(sizeRes));
        return Bitmap.createScaledBitmap(bitmap, size, size, true);
    }
}
