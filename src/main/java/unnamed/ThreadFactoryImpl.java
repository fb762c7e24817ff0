/*
 * Makes threads named "active-resources-" plus the type, each dropping to background priority
 * before it runs its task.
 */
package unnamed;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

public final class ThreadFactoryImpl implements ThreadFactory {
    public final int type;

    public ThreadFactoryImpl(int type) {
        this.type = type;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(() -> {
            // Set inside the new thread, because setThreadPriority applies to the calling thread.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            runnable.run();
        }, "active-resources-" + this.type);
    }
}
