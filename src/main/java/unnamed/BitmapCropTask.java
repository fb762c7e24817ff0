/*
 * Whichever thread runs it, the piece, or null, reaches the receiver through BitmapCallbacks on
 * the main thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Cuts cropRect (clamped to the bitmap) out of a decoded bitmap and delivers the piece.
 */
public final class BitmapCropTask implements Runnable {
    public final Object owner;
    public final BitmapReceiver receiver;
    public final Bitmap bitmap;
    public final Rect cropRect;

    public BitmapCropTask(Object owner, BitmapReceiver receiver, Bitmap bitmap, Rect cropRect) {
        this.owner = owner;
        this.receiver = receiver;
        this.bitmap = bitmap;
        this.cropRect = cropRect;
    }

    @Override
    public void run() {
        // Copied because intersect shrinks the rect in place, which keeps cropRect unchanged for
        // later runs.
        Rect rect = new Rect(cropRect);
        // No overlap, for example a crop starting at x 200 on a 100-wide bitmap, delivers null
        // instead.
        if (!rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            BitmapCallbacks.deliver(receiver, null);
            return;
        }
        BitmapCallbacks.deliver(receiver, Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height()));
    }
}
