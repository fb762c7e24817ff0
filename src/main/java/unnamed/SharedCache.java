/*
 * Two helpers for user photos. getUri maps a file path to its MediaStore image content URI by
 * matching the DATA column. loadBitmap decodes an image file into a square frame with rounded
 * corners, scaled to cover the frame and centred. cachedPhotos is a shared static list of path
 * strings.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;

public final class SharedCache {
    public static final ArrayList<String> cachedPhotos = new ArrayList<>();

    /**
     * Only the first matching row's id is used. Returns null both when no row matches and when the
     * query throws.
     */
    public static Uri getUri(Context context, String path) {
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = context.getContentResolver().query(collection, new String[] {MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=?", new String[] {path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(collection, cursor.getLong(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null for a file whose bounds cannot be read, for a frame size of zero or less, or
     * when the full decode fails.
     */
    public static Bitmap loadBitmap(int frameSize, int cornerRadius, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int shortSide = Math.min(options.outWidth, options.outHeight);
        if (shortSide <= 0 || frameSize <= 0) {
            return null;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size while the downsampled short side stays at least frameSize, so
        // the decoded image is never smaller than the frame. E.g. short side 1000 and frame 200:
        // 500 and 250 pass, 125 fails, so inSampleSize ends at 4.
        while (shortSide / (options.inSampleSize * 2) >= frameSize) {
            options.inSampleSize *= 2;
        }
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(frameSize, frameSize, Bitmap.Config.ARGB_8888);
        // Scales by the shorter side so the image covers the whole frame, then centres it,
        // cropping the overflow. E.g. 250x400 into 200: scale 0.8 gives 200x320, shifted up by 60.
        float scale = frameSize / (float) Math.min(source.getWidth(), source.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((frameSize - source.getWidth() * scale) / 2.0f, (frameSize - source.getHeight() * scale) / 2.0f);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        // Only pixels inside the rounded rectangle are painted; the corners stay transparent.
        new Canvas(result).drawRoundRect(new RectF(0, 0, frameSize, frameSize), cornerRadius, cornerRadius, paint);
        return result;
    }
}
