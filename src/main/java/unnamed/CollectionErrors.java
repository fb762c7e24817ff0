/*
 * Each method throws and never returns. fail throws NullPointerException. The one-argument
 * reportError and unsupportedOperation throw UnsupportedOperationException. The three-argument
 * methods throw IllegalStateException.
 */
package unnamed;

/**
 * Throws the errors raised by collection, binding and lock-pattern code.
 */
public final class CollectionErrors {
    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void reportError(String message) {
        throw new UnsupportedOperationException(message);
    }

    /**
     * The message joins the three parts, so "stage " + 3 + " done" gives "stage 3 done".
     */
    public static void reportError(String prefix, Object stage, String suffix) {
        throw new IllegalStateException(prefix + stage + suffix);
    }

    public static void report(String prefix, Object stage, String suffix) {
        throw new IllegalStateException(prefix + stage + suffix);
    }

    public static void unsupportedOperation(String message) {
        throw new UnsupportedOperationException(message);
    }
}
