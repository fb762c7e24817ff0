/*
 * Static helpers that never return normally, because each builds and throws an unchecked
 * exception; kind is only stored.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * Throws the argument and state errors of binding and view-model code.
 */
public final class ErrorHelper {
    public final int kind;

    public ErrorHelper(int kind) {
        this.kind = kind;
    }

    public static void report(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * The message is prefix followed by stage's text, e.g. prefix "state: " and stage 3 give
     * "state: 3".
     */
    public static void report(Object stage, String prefix) {
        throw new IllegalStateException(prefix + stage);
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * The cause is kept, so the reflective failure stays in the stack trace.
     */
    public static void reportFailure(String prefix, Method method, ReflectiveOperationException cause) {
        throw new RuntimeException(prefix + method, cause);
    }
}
