package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * A Newton's cradle of pictures. The pictures come from the effect's image paths, else from the
 * cache files prepared by IndexedTask kind 14, else from the bundled images until those exist.
 */
public final class NewtonCradleRenderer extends BaseDrawable {
    public static final String[] CACHE_FILE_NAMES = {"newton_cradle_1.png", "newton_cradle_2.png", "newton_cradle_3.png"};
    public final Context context;
    public final ArrayList<Bitmap> bitmaps = new ArrayList<>();
    public final ArrayList<Bitmap> scaledBitmaps = new ArrayList<>();
    public ShapeLiveEffect effectItem;
    public int bitmapCount;
    public boolean imagesReady;
    public float offset;
    public float scale = 1.0f;

    public NewtonCradleRenderer(Context context) {
        this.context = context;
    }

    /**
     * Scales every picture by scale, keeping its aspect.
     */
    public final void refresh() {
        scaledBitmaps.clear();
        for (Bitmap bitmap : bitmaps) {
            int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
            int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
            scaledBitmaps.add(Bitmap.createScaledBitmap(bitmap, w, h, true));
        }
        bitmapCount = bitmaps.size();
    }
}
