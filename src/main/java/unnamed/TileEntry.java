package unnamed;

import android.graphics.Bitmap;

/**
 * One tile of a tiled image: its decoded bitmap, linked to the next tile of the queue it is in.
 */
public final class TileEntry {
    public Bitmap bitmap;
    public TileEntry next;

    /**
     * Takes the tile out of its queue.
     */
    public void free() {
        next = null;
    }

    public void recycleBitmap() {
        bitmap.recycle();
        bitmap = null;
    }
}
