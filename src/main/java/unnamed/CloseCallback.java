package unnamed;

/**
 * Told when a native ad view is closed.
 */
public interface CloseCallback {
}
