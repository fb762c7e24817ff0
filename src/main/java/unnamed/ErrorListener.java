package unnamed;

/**
 * Told that an asynchronous task ended: with null when it finished, with the error's text when it
 * failed.
 */
public interface ErrorListener {
    default void onError(String error) {
    }
}
