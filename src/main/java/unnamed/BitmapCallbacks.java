package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

/**
 * Hands bitmaps to their receivers on the main thread.
 */
public final class BitmapCallbacks {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void deliver(BitmapReceiver receiver, Bitmap bitmap) {
        MAIN.post(() -> receiver.onBitmapDecoded(bitmap));
    }
}
