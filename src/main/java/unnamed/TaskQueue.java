/*
 * Thread-safe, non-blocking FIFO of Runnables with no behaviour of its own.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class TaskQueue extends ConcurrentLinkedQueue<Runnable> {
}
