/*
 * Limits how many workers run queued tasks on a delegate coroutine dispatcher at the same time.
 * dispatch queues every task. While fewer than parallelism workers are counted, it claims a slot
 * and passes the next queued task, wrapped in a MultiTaskRunnable, to the delegate. pollTask
 * returns the next task or, when the queue is empty, gives one slot back. The atomic counter and
 * the lock together keep the count at or below parallelism.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class LimitedParallelismDispatcher extends CoroutineDispatcher implements DelaySupport {
    public static final AtomicIntegerFieldUpdater RUNNING_WORKERS_UPDATER = AtomicIntegerFieldUpdater.newUpdater(LimitedParallelismDispatcher.class, "runningWorkers$volatile");
    private volatile int runningWorkers$volatile;
    public final CoroutineDispatcher delegate;
    public final int parallelism;
    public final TaskQueue taskQueue;
    public final Object lock;

    public LimitedParallelismDispatcher(CoroutineDispatcher delegate, int parallelism) {
        if ((delegate instanceof DelaySupport ? (DelaySupport) delegate : null) == null) {
            int i = DelayDefaults.defaultDelay;
        }
        this.delegate = delegate;
        this.parallelism = parallelism;
        this.taskQueue = new TaskQueue();
        this.lock = new Object();
    }

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        this.taskQueue.add(runnable);
        AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = RUNNING_WORKERS_UPDATER;
        // The check without the lock is a fast path. The count is read again under the lock
        // because another thread may have taken the last slot in between.
        if (atomicIntegerFieldUpdater.get(this) < this.parallelism) {
            synchronized (this.lock) {
                if (atomicIntegerFieldUpdater.get(this) >= this.parallelism) {
                    return;
                }
                atomicIntegerFieldUpdater.incrementAndGet(this);
            }
            // The queue is shared, so the task polled here may belong to another dispatch. Null
            // means other workers already took everything and pollTask has released the slot.
            runnable = pollTask();
            if (runnable != null) {
                MultiTaskRunnable worker = new MultiTaskRunnable(0, this, runnable);
                DispatcherUtils.safeDispatch(this.delegate, this, worker);
            }
        }
    }

    @Override
    public final CoroutineDispatcher limitedParallelism(int i) {
        ArrayHelper.checkParallelism(i);
        // A request for at least the current limit returns this dispatcher, because it cannot
        // raise its own cap. For example, limit 4 with a request for 8 returns this.
        return i >= this.parallelism ? this : super.limitedParallelism(i);
    }

    public final Runnable pollTask() {
        while (true) {
            Runnable runnable = this.taskQueue.poll();
            if (runnable != null) {
                return runnable;
            }
            // The slot is released and the queue checked again under the lock. If a dispatch
            // queued a task after the failed poll but found the count full, this worker takes the
            // slot back and loops, so the task is not left waiting with no worker.
            synchronized (this.lock) {
                RUNNING_WORKERS_UPDATER.decrementAndGet(this);
                if (this.taskQueue.size() == 0) {
                    return null;
                }
                RUNNING_WORKERS_UPDATER.incrementAndGet(this);
            }
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.delegate);
        sb.append(".limitedParallelism(");
        return PathUtils.appendClosing(sb, this.parallelism, ')');
    }
}
