package unnamed;

import android.util.Log;

/**
 * The shared loggers.
 */
public final class LogHolder {
    public static final EventLogger logger = new EventLogger() {
    };
    public static final ErrorReporter reporter = new ErrorReporter();
    public static final LogHolder instance = new LogHolder();

    public void log(String message) {
        Log.d("LogHolder", message);
    }
}
