package unnamed;

import java.util.Arrays;

/**
 * Throws the errors of launcher, binding and GL code.
 */
public final class Logger {
    public static void error(String message) {
        throw new RuntimeException(message);
    }

    public static void i(String message) {
        throw new RuntimeException(message);
    }

    public static void info(String message) {
        throw new RuntimeException(message);
    }

    public static void log(String message) {
        throw new RuntimeException(message);
    }

    public static void warn(String message) {
        throw new RuntimeException(message);
    }

    public static void warn(Object value, String prefix) {
        String text = value instanceof Object[] ? Arrays.toString((Object[]) value) : String.valueOf(value);
        throw new IllegalStateException(prefix + text);
    }
}
