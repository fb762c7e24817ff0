package unnamed;

/**
 * Follows a lifecycle.
 */
public interface LifecycleAware {
}
