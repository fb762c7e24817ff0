package com.norsalix.launcher.theme.store;

/**
 * Ends the store's own process once the store screen has closed.
 */
public final class ProcessKillRunnable implements Runnable {
    private final KKStoreTabHostActivity activity;

    public ProcessKillRunnable(KKStoreTabHostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
