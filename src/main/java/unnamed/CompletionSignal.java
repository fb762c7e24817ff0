package unnamed;

/**
 * Marks a piece of work as finished and wakes the threads waiting on this object for it.
 */
public final class CompletionSignal {
    public boolean done;

    public synchronized void signal() {
        done = true;
        notifyAll();
    }
}
