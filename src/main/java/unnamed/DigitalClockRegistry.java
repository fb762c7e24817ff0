/*
 * Process-wide static holders: an untyped set and a Handler that posts to the main thread's
 * looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;

public final class DigitalClockRegistry {
    public static final HashSet clocks = new HashSet();
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
