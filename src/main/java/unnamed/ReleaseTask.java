/*
 * Runnable chosen by mode: mode 0 marks a TaskOwner released and runs its queued callbacks inline,
 * any other mode hands the owner to TaskOwner.release.
 */
package unnamed;

import java.util.ArrayList;

public final class ReleaseTask implements Runnable {
    public final int mode;
    public final TaskOwner target;

    public ReleaseTask(TaskOwner owner, int mode) {
        this.mode = mode;
        this.target = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                TaskOwner owner = this.target;
                owner.released = true;
                CallbackQueue queue = owner.callbackQueue;
                queue.done = true;
                ArrayList tasks = queue.pending;
                if (tasks != null) {
                    // Nulling pending before running the tasks means a second run finds no list
                    // and runs nothing twice.
                    queue.pending = null;
                    int size = tasks.size();
                    for (int i = 0; i < size; i++) {
                        ((Runnable) tasks.get(i)).run();
                    }
                }
                return;
            default:
                TaskOwner.release(this.target);
        }
    }
}
