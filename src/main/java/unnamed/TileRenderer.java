package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.LongSparseArray;

import java.util.ArrayDeque;

/**
 * The tile state of a tiled image: the tiles shown, the upload, decode and recycled queues guarded
 * by queueLock, the decoder thread and the range of tiles in view.
 */
public final class TileRenderer {
    public static final BitmapPool BITMAP_POOL = new BitmapPool();

    public boolean released;
    public Thread decoderThread;
    public final Object queueLock = new Object();
    public final TileQueue uploadQueue = new TileQueue();
    public final TileQueue decodeQueue = new TileQueue();
    public final ListenerAdapter recycledQueue = new ListenerAdapter();
    public final LongSparseArray<TileEntry> activeTiles = new LongSparseArray<>();
    public final Rect tileRange = new Rect();

    /**
     * A queue of tiles linked through TileEntry.next.
     */
    public static final class TileQueue {
        public TileEntry head;
    }

    /**
     * Bitmaps kept for reuse by new tiles; take() gives null when none is left.
     */
    public static final class BitmapPool {
        private final ArrayDeque<Bitmap> bitmaps = new ArrayDeque<>();

        public synchronized Bitmap take() {
            return bitmaps.poll();
        }
    }
}
