/*
 * Executor that runs a task at once when called on its target looper's thread and otherwise posts
 * it to that looper's Handler. The no-argument constructor targets the main looper (mode 1), and
 * the Looper constructor targets the given one (mode 0). It never shuts down: isShutdown and
 * isTerminated return false, and the shutdown and await methods throw
 * UnsupportedOperationException.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;

public final class MainThreadExecutor extends AbstractExecutorService {
    public final int mode;
    public final Handler handler;

    public MainThreadExecutor() {
        mode = 1;
        handler = new Handler(Looper.getMainLooper());
    }

    public MainThreadExecutor(Looper looper) {
        mode = 0;
        handler = new Handler(looper);
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void execute(Runnable command) {
        int mode = this.mode;
        Handler handler = this.handler;
        // Mode 1 compares the current thread's looper against the main looper directly; the result
        // matches mode 0 with a main-looper handler.
        if (mode != 0) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                command.run();
                return;
            } else {
                handler.post(command);
                return;
            }
        }
        // Running inline keeps the task's order relative to the caller's work; posting would defer
        // it until later in the queue.
        if (handler.getLooper() == Looper.myLooper()) {
            command.run();
        } else {
            handler.post(command);
        }
    }

    @Override
    public final boolean isShutdown() {
        return false;
    }

    @Override
    public final boolean isTerminated() {
        return false;
    }

    @Override
    public final void shutdown() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final List shutdownNow() {
        throw new UnsupportedOperationException();
    }
}
