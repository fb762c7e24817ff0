/*
 * Runnables and Callables share EXECUTOR, so all tasks run in submission order, one at a time.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks one after another on a single background thread.
 */
public final class AsyncExecutor3 {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    public static void execute(Callable task) {
        EXECUTOR.execute(() -> {
            try {
                task.call();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                // Checked exceptions are wrapped because run cannot declare them; the Callable's
                // return value is dropped.
                throw new RuntimeException(e);
            }
        });
    }
}
