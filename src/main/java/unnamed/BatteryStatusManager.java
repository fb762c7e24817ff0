package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.util.ArrayList;

/**
 * The battery level and charging state last broadcast, and the views that show them.
 */
public final class BatteryStatusManager {
    private static BatteryStatusManager sInstance;

    public final ArrayList listeners = new ArrayList();
    public int level;
    public int plugged;

    private BatteryStatusManager(Context context) {
        // The sticky broadcast gives the level at once; later ones reach the views that listen.
        Intent battery = context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                update(intent);
                for (Object listener : new ArrayList(listeners)) {
                    ((BatteryChangeListener) listener).setBatteryLevel(level);
                }
            }
        }, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            update(battery);
        }
    }

    public static synchronized BatteryStatusManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BatteryStatusManager(context.getApplicationContext());
        }
        return sInstance;
    }

    /** Takes the level, as a percentage, and the charging state from a battery broadcast. */
    void update(Intent battery) {
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int raw = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, level);
        level = scale > 0 ? raw * 100 / scale : raw;
        plugged = battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
    }
}
