package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs tasks on the thread that hands them over.
 */
public final class LauncherAccess implements Executor {
    public final int kind;

    public LauncherAccess(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
