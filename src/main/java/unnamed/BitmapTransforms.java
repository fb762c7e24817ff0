/*
 * Builds bitmaps from other bitmaps: copies with rounded corners, plain rounded rectangles, centre
 * crops scaled to a set height, and copies shrunk for widgets. roundCorners and applyCornerRadius
 * read a dimension resource and pass it to round. round paints the source through a clamped
 * BitmapShader onto a new ARGB_8888 bitmap. No state is kept between calls.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Rounded, cropped and widget-sized bitmaps.
 */
public final class BitmapTransforms {
    /**
     * A copy with all corners rounded by the dimension radiusRes; null for no bitmap.
     */
    public static Bitmap roundCorners(int radiusRes, Context context, Bitmap bitmap) {
        // A null bitmap returns here, before the dimension is read, so round never gets null.
        if (bitmap == null) {
            return null;
        }
        // getDimension gives the radius in pixels as a float, already scaled for the screen
        // density.
        return round(bitmap, context.getResources().getDimension(radiusRes));
    }

    public static Bitmap applyCornerRadius(int radiusRes, Context context, Bitmap bitmap) {
        return roundCorners(radiusRes, context, bitmap);
    }

    /**
     * The result has the source's size. Pixels outside the rounded rectangle stay transparent,
     * because a new ARGB_8888 bitmap starts fully transparent. BitmapUtils2.applyRoundCorner also
     * calls this method.
     */
    static Bitmap round(Bitmap bitmap, float radius) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return result;
    }

    public static Bitmap loadRoundedDrawable(Context context, int drawableRes, int radiusRes) {
        // decodeResource gives null when the resource cannot be decoded as a bitmap; roundCorners
        // then returns null.
        return roundCorners(radiusRes, context, BitmapFactory.decodeResource(context.getResources(), drawableRes));
    }

    public static Bitmap createRoundRect(int width, int height, int radius, int color) {
        // createBitmap throws on a zero or negative size, so each side is at least 1 pixel; the
        // rectangle fills the clamped size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return bitmap;
    }

    /**
     * The centre part of the bitmap with width to height ratio, scaled to the given height.
     */
    public static Bitmap applyOverlay(Bitmap bitmap, float ratio, float height) {
        int sourceWidth = bitmap.getWidth();
        int sourceHeight = bitmap.getHeight();
        int cropWidth = sourceWidth;
        int cropHeight = sourceHeight;
        // If the source is wider than the ratio, the sides are cropped. Example: 1000x500 with
        // ratio 1 gives 2 > 1, so cropWidth = 500 and the crop starts at x = 250.
        if ((float) sourceWidth / sourceHeight > ratio) {
            cropWidth = Math.max(1, Math.round(sourceHeight * ratio));
        } else {
            // Example: 500x1000 with ratio 1 gives 0.5, which is not > 1, so cropHeight = 500 and
            // the crop starts at y = 250.
            cropHeight = Math.max(1, Math.round(sourceWidth / ratio));
        }
        // The offsets centre the crop. Integer division leaves any odd leftover pixel on the right
        // or bottom.
        Bitmap cropped = Bitmap.createBitmap(bitmap, (sourceWidth - cropWidth) / 2, (sourceHeight - cropHeight) / 2, cropWidth, cropHeight);
        int targetHeight = Math.max(1, Math.round(height));
        // The width comes from height * ratio, not from the crop, so the output has the ratio up
        // to rounding. Example: height 200 with ratio 1 gives 200x200.
        int targetWidth = Math.max(1, Math.round(height * ratio));
        return Bitmap.createScaledBitmap(cropped, targetWidth, targetHeight, true);
    }

    /**
     * The bitmap shrunk, keeping its ratio, so that neither side exceeds the screen width; a
     * widget's views must stay within the bitmap memory a widget host accepts.
     */
    public static Bitmap convertBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The system display metrics need no context; widthPixels is the width in the current
        // orientation.
        int limit = Resources.getSystem().getDisplayMetrics().widthPixels;
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // A bitmap that already fits comes back as the same object, not as a copy.
        if (limit <= 0 || longest <= limit) {
            return bitmap;
        }
        // Example: a 2160x1440 bitmap on a screen 1080 wide gives scale 0.5, so the result is
        // 1080x720.
        float scale = (float) limit / longest;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    public static Bitmap transformForWidget(Context context, Bitmap bitmap) {
        return convertBitmap(bitmap);
    }
}
