package unnamed;

import android.graphics.Bitmap;

public interface DecodeCallbacks {
    void reset();

    void saveBitmap(BitmapPool bitmapPool, Bitmap result);
}
