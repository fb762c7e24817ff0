/*
 * Deferred task that detaches a child view from its parent when run. Both mode branches do the
 * same removal, so the mode does not change the result.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class RemoveViewRunnable implements Runnable {
    public final int mode;
    public final ViewGroup parent;
    public final View child;

    public RemoveViewRunnable(int mode, View child, ViewGroup parent) {
        this.mode = mode;
        this.parent = parent;
        this.child = child;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                parent.removeView(child);
                return;
            default:
                parent.removeView(child);
                return;
        }
    }
}
