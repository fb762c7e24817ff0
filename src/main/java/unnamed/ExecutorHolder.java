/*
 * Shares one static BoundedExecutor whose DiscardPolicy silently drops rejected tasks.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public abstract class ExecutorHolder {
    public static final BoundedExecutor discardExecutor = new BoundedExecutor(1, new ThreadPoolExecutor.DiscardPolicy());
}
