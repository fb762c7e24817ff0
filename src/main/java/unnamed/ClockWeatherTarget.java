/*
 * A mutable holder for one Context, set and read by other code.
 */
package unnamed;

import android.content.Context;

public final class ClockWeatherTarget {
    public Context context;
}
