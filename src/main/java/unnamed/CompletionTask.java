package unnamed;

/**
 * Background work queued when a screen is done; kind names the screen's stage.
 */
public final class CompletionTask implements Runnable {
    public final int kind;

    public CompletionTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
