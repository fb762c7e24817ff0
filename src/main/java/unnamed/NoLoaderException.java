/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package unnamed;

public final class NoLoaderException extends RuntimeException {
    public NoLoaderException(String message) {
        super(message);
    }
}
