/*
 * Runnable that forwards to one callback of a ClockUpdateListener. Kind 0 calls onDateChange, and
 * every other kind calls onTimeChange.
 */
package unnamed;

public final class ClockRefreshTask implements Runnable {
    public final ClockUpdateListener listener;
    public final int kind;

    public ClockRefreshTask(ClockUpdateListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.listener.onDateChange();
                return;
            // Any kind other than 0, not just 1, is treated as a time change.
            default:
                this.listener.onTimeChange();
                return;
        }
    }
}
