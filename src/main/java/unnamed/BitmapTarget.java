package unnamed;

import android.graphics.Bitmap;

/**
 * Gets a bitmap once it is ready.
 */
public interface BitmapTarget {
    void onBitmapReady(Bitmap bitmap);
}
