package unnamed;

/**
 * The view tag keys a task writes: timestampTagKey receives the time of the write and
 * clearTagKey is cleared; -1 skips that step.
 */
public final class TagTracker {
    public int timestampTagKey = -1;
    public int clearTagKey = -1;
}
