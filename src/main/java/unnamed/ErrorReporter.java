package unnamed;

import android.util.Log;

/**
 * As a logger, tag names the messages that follow on the same thread. As billing parameters, it
 * carries the product query built by a FlowSource.
 */
public final class ErrorReporter {
    public static final ThreadLocal<String> TAG = new ThreadLocal<>();

    public final FlowSource productQuery;

    public ErrorReporter() {
        this.productQuery = null;
    }

    public ErrorReporter(FlowSource productQuery) {
        this.productQuery = productQuery;
    }

    public void tag(String tag) {
        TAG.set(tag);
    }

    public static void logDebug() {
        String tag = TAG.get();
        Log.d(tag != null ? tag : "ErrorReporter", "");
    }

    public static void logInfo() {
        String tag = TAG.get();
        Log.i(tag != null ? tag : "ErrorReporter", "");
    }

    public static void report(String message) {
        throw new IllegalStateException(message);
    }
}
