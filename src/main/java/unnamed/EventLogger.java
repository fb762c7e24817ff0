package unnamed;

import android.util.Log;

import java.util.Arrays;

/**
 * A tagged debug log. tag sets the tag of the messages that follow on the same thread.
 */
public interface EventLogger {
    ThreadLocal<String> TAG = new ThreadLocal<>();

    static void log(Object... args) {
        String tag = TAG.get();
        Log.d(tag != null ? tag : "EventLogger", Arrays.toString(args));
    }

    default void tag(String tag) {
        TAG.set(tag);
    }

    default void error(String message) {
        String tag = TAG.get();
        Log.e(tag != null ? tag : "EventLogger", message);
    }
}
