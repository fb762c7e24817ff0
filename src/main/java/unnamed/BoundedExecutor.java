package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A fixed number of threads over an unbounded queue; tasks refused after shutdown go to the
 * handler.
 */
public final class BoundedExecutor extends ThreadPoolExecutor {
    public BoundedExecutor(int threads, RejectedExecutionHandler handler) {
        super(threads, threads, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), handler);
    }
}
