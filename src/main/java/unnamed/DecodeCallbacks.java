/*
 * Two decode hooks: reset, and saveBitmap, which receives a Glide BitmapPool with the decoded
 * result.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public interface DecodeCallbacks {
    void reset();

    void saveBitmap(BitmapPool bitmapPool, Bitmap result);
}
