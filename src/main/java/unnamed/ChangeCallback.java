package unnamed;

/**
 * Listens for the changes of an IndexedChangeable.
 */
public interface ChangeCallback {
}
