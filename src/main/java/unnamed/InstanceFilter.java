package unnamed;

/**
 * Decides which recurrence instances are kept.
 */
public interface InstanceFilter {
    boolean accepts(long instance);
}
