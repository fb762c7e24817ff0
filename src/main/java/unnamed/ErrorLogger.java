/*
 * Static helpers that each throw at once; log throws an IOException instead of writing anything.
 * setCutoutMode is the only method here that returns.
 */
package unnamed;

import android.os.Build;
import android.view.WindowManager;

import java.io.IOException;

public final class ErrorLogger {
    public static void report(StringBuilder message, String middle, String end) {
        // Appends middle and end into the caller's builder before throwing, so that builder is
        // changed.
        throw new IllegalStateException(message.append(middle).append(end).toString());
    }

    public static void log(String message) throws IOException {
        throw new IOException(message);
    }

    public static void logError(ReflectiveOperationException e) {
        throw new RuntimeException(e);
    }

    public static void raise(Object state, String prefix) {
        throw new IllegalStateException(prefix + state);
    }

    public static void throwRuntime(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    /**
     * Sets the display cutout mode; older systems have no cutout mode and are left as they are.
     */
    public static void setCutoutMode(WindowManager.LayoutParams params, int mode) {
        // The field exists from API 28; on older versions the call does nothing.
        if (Build.VERSION.SDK_INT >= 28) {
            params.layoutInDisplayCutoutMode = mode;
        }
    }
}
