package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Draws icons for the current icon theme onto bitmaps.
 */
public final class IconThemeHelper {

    private static IconThemeHelper instance;

    private final Context context;

    private IconThemeHelper(Context context) {
        this.context = context;
    }

    public static synchronized IconThemeHelper getInstance(Context context) {
        if (instance == null) {
            instance = new IconThemeHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The drawable drawn at its own size, or at the launcher icon size when it has none, onto a
     * new bitmap. key names the icon in the theme; an empty key is a plain icon.
     */
    public Bitmap createThemedIcon(Drawable drawable, String key) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            width = height = context.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
        }
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        final android.graphics.Rect oldBounds = drawable.copyBounds();
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        drawable.setBounds(oldBounds);
        return bitmap;
    }
}
