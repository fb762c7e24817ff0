/*
 * A static list and a Handler bound to the main looper, shared across the whole process.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class ClockUpdateRegistry {
    public static final ArrayList listeners = new ArrayList();
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
