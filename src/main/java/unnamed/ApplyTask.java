package unnamed;

/**
 * An apply started from a screen (owner); the screen refreshes when it succeeds.
 */
public final class ApplyTask {
    public final Object owner;

    public ApplyTask(Object owner) {
        this.owner = owner;
    }
}
