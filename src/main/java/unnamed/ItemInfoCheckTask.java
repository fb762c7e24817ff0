package unnamed;

import android.util.Log;

/**
 * Checks on the worker thread that a view's item record still has the id it had when the view
 * was tagged. A mismatch is logged with the stack of the tagging call.
 */
public final class ItemInfoCheckTask implements Runnable {

    public final long itemId;
    public final ItemInfo info;
    public final StackTraceElement[] stackTrace;

    public ItemInfoCheckTask(long itemId, ItemInfo info, StackTraceElement[] stackTrace) {
        this.itemId = itemId;
        this.info = info;
        this.stackTrace = stackTrace;
    }

    @Override
    public void run() {
        if (info.id != itemId) {
            final Throwable where = new Throwable("item id changed from " + itemId + " to " + info.id + ": " + info);
            where.setStackTrace(stackTrace);
            Log.w("ItemInfoCheckTask", where);
        }
    }
}
