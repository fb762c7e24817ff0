package unnamed;

import android.graphics.Rect;

/**
 * A request to decode an asset and crop it to cropRect; the result goes to callback.
 */
public final class DecodeRequest {
    public final Object asset;
    public final Rect cropRect;
    public final BitmapReceiver callback;

    public DecodeRequest(Object asset, Rect cropRect, BitmapReceiver callback) {
        this.asset = asset;
        this.cropRect = cropRect;
        this.callback = callback;
    }
}
