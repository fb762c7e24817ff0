/*
 * Background thread that sets the preference key held in the task's second field to true in the
 * Launcher's prefs, using a blocking commit off the calling thread.
 */
package unnamed;

import com.norsalix.launcher.Launcher;

public final class ClingDismissThread extends Thread {
    public final DeferredTask2 task;

    public ClingDismissThread(DeferredTask2 task) {
        super("dismissClingThread");
        this.task = task;
    }

    @Override
    public final void run() {
        ((Launcher) task.owner).prefs.edit().putBoolean((String) task.second, true).commit();
    }
}
