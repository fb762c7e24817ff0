package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the picture at uri for the wallpaper picker.
 */
public final class ThumbnailLoader {
    public final Context context;
    public final Uri uri;

    public ThumbnailLoader(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    /**
     * The picture's width and height, or null when it can't be read.
     */
    public Point getImageBounds() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return null;
        }
        return options.outWidth > 0 && options.outHeight > 0 ? new Point(options.outWidth, options.outHeight) : null;
    }
}
