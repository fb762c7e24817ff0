package unnamed;

import android.graphics.Bitmap;

/**
 * Told how loading a bitmap ended: with the bitmap, or with the memory error that stopped it.
 */
public interface BitmapLoadCallback {
    void onLoaded(Bitmap bitmap);

    void onError(OutOfMemoryError error);
}
