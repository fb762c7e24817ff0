/*
 * Posts lifecycle events for a LifecycleService as PendingEvent objects, using a Handler on the
 * looper of the thread that built this poster. Before each post, the earlier pending event is run
 * directly, so it happens before the new one is queued.
 */
package unnamed;

import android.os.Handler;

import androidx.lifecycle.LifecycleService;

public final class WidgetPoster {
    public final ServiceLifecycle lifecycleHelper;
    public final Handler handler;
    public PendingEvent pending;

    public WidgetPoster(LifecycleService owner) {
        this.lifecycleHelper = new ServiceLifecycle(owner);
        this.handler = new Handler();
    }

    public final void post(LifecycleEvent widgetUpdater) {
        PendingEvent prevPending = this.pending;
        if (prevPending != null) {
            prevPending.run();
        }
        PendingEvent newPending = new PendingEvent(this.lifecycleHelper, widgetUpdater);
        this.pending = newPending;
        // Posted at the front of the queue, so the event runs before messages that are already
        // waiting.
        this.handler.postAtFrontOfQueue(newPending);
    }
}
