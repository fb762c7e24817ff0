/*
 * One process-wide instance registers a single receiver for battery-change broadcasts and turns
 * each level and scale pair into a whole percentage for its listeners.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;

/**
 * Follows the battery level and tells every listener in listeners the new percentage.
 */
public final class PercentMonitor {
    private static PercentMonitor instance;

    public final ArrayList<PercentListener> listeners = new ArrayList<>();

    private PercentMonitor(Context context) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int level = intent.getIntExtra("level", -1);
                int scale = intent.getIntExtra("scale", -1);
                // A missing extra reads as -1 and the broadcast is skipped; requiring scale above
                // zero also rules out dividing by zero.
                if (level < 0 || scale <= 0) {
                    return;
                }
                // Integer division truncates: level 37 of scale 50 gives 3700 / 50 = 74.
                int percent = level * 100 / scale;
                // Iterating over a copy lets a listener add or remove listeners during its
                // callback without a ConcurrentModificationException.
                for (PercentListener listener : new ArrayList<>(listeners)) {
                    listener.setPercent(percent);
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public static synchronized PercentMonitor getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the registered receiver from holding on to an
            // activity.
            instance = new PercentMonitor(context.getApplicationContext());
        }
        return instance;
    }
}
