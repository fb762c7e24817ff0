package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs each task at once on the calling thread (type 1).
 */
public final class SimpleExecutor implements Executor {
    public final int type;

    public SimpleExecutor(int type) {
        this.type = type;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
