/*
 * Returns the callbacks only while the loader is not stopped and they are still the same object
 * the caller passes, else null; the checks and the read share one lock.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class ModelLoader {
    public final Object lock = new Object();
    public WeakReference<LauncherCallbacks> callbacks;
    public boolean stopped;

    public LauncherCallbacks tryGetCallbacks(LauncherCallbacks oldCallbacks) {
        synchronized (this.lock) {
            if (this.stopped || this.callbacks == null) {
                return null;
            }
            LauncherCallbacks current = this.callbacks.get();
            return current == oldCallbacks ? current : null;
        }
    }
}
