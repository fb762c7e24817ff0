/*
 * Static helpers that each throw at once: fail and throwIllegalState raise IllegalStateException,
 * throwIllegalMessage IllegalArgumentException.
 */
package unnamed;

public final class EglLog {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalMessage(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
