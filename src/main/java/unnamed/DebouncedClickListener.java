/*
 * Wraps a click listener and lets only the first click through. After that, pending stays true,
 * nothing in this class clears it, and every later click returns at once. The accepted click is
 * handed to a task posted to the view.
 */
package unnamed;

import android.view.View;

public final class DebouncedClickListener implements View.OnClickListener {
    public final View.OnClickListener listener;
    public boolean pending;

    public DebouncedClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (this.pending) {
            return;
        }
        this.pending = true;
        view.post(new MultiTaskRunnable(13, this, view));
    }
}
