/*
 * Tracks timeouts in one process-wide linked list guarded by a static lock. enter() marks a node
 * as queued and hands it to ColorTheme.scheduleTimeout, and exit() takes it back out. state is 0
 * when idle and 1 while queued, and exit() returns true only when it finds state 2. Each enter()
 * needs a matching exit(), and a second enter() without one throws.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class QueuedTimeout extends TimeoutBase {
    /**
     * The idle timeout of 60 s, kept in both milliseconds and nanoseconds.
     */
    public static final long IDLE_TIMEOUT_MILLIS;
    public static final long IDLE_TIMEOUT_NANOS;
    public static final Condition condition;
    public static final ReentrantLock lock;
    public static QueuedTimeout head;
    public int state;
    public QueuedTimeout next;
    public long timeoutAt;

    static {
        lock = new ReentrantLock();
        condition = lock.newCondition();
        IDLE_TIMEOUT_MILLIS = 60000L;
        IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(60000L);
    }

    /**
     * Empty by default, so subclasses override it.
     */
    public void onTimeout() {
    }

    public final boolean exit() {
        final ReentrantLock queueLock = QueuedTimeout.lock;
        queueLock.lock();
        try {
            final int n = state;
            boolean b = false;
            state = 0;
            if (n == 1) {
                // The walk looks for this node's predecessor, starting at head, so head itself is
                // never the node removed. A queued node that is missing from the list throws.
                for (QueuedTimeout cur = QueuedTimeout.head; cur != null; cur = cur.next) {
                    if (cur.next == this) {
                        cur.next = this.next;
                        this.next = null;
                        return false;
                    }
                }
                throw new IllegalStateException("node was not found in the queue");
            }
            if (n == 2) {
                b = true;
            }
            return b;
        } finally {
            queueLock.unlock();
        }
    }

    public final void enter() {
        final long timeout = this.timeoutNanos;
        final boolean hasDeadline = this.hasDeadline;
        // With neither a timeout nor a deadline, nothing is queued and state stays 0, so the
        // matching exit() returns false.
        if (timeout != 0L || hasDeadline) {
            final ReentrantLock queueLock = QueuedTimeout.lock;
            queueLock.lock();
            try {
                if (state != 0) {
                    throw new IllegalStateException("Unbalanced enter/exit");
                }
                state = 1;
                ColorTheme.scheduleTimeout(this, timeout, hasDeadline);
            } finally {
                queueLock.unlock();
            }
        }
    }
}
