package unnamed;

import com.norsalix.launcher.Launcher;

/**
 * Kind 8 reloads the launcher, so changed icons show everywhere.
 */
public final class LauncherRunnable implements Runnable {
    public final Launcher launcher;
    public final int kind;

    public LauncherRunnable(Launcher launcher, int kind) {
        this.launcher = launcher;
        this.kind = kind;
    }

    @Override
    public final void run() {
        launcher.recreate();
    }
}
