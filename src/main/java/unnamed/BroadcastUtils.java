package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Reads the last sticky broadcast of an action, such as the battery state.
 */
public final class BroadcastUtils {
    private BroadcastUtils() {
    }

    /** The current sticky intent for action, or null when there is none. */
    public static Intent getStickyIntent(String action, Context context) {
        return context.registerReceiver(null, new IntentFilter(action));
    }
}
