package unnamed;

/**
 * Marker interface that adds nothing to LifecycleObserver2.
 */
public interface IconCallbackSource extends LifecycleObserver2 {
}
