/*
 * A single broadcast receiver class whose behaviour is fixed by the type given at construction.
 * Type 0 ignores broadcasts, and type 1 passes each intent to a background IconLoader. Type 2
 * refreshes registered clock listeners. Any other type refreshes every live digital clock, first
 * starting feature setup off the main thread if it has not run. Listeners and clocks are held
 * through weak references, and refreshes are posted to each registry's handler rather than run in
 * onReceive.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norsalix.launcher.theme.ColorThemeConfigActivity;
import com.weather.widget.LiuDigtalClock;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class TimeChangeReceiver extends BroadcastReceiver {
    public final int type;

    public TimeChangeReceiver(int type) {
        this.type = type;
    }

    /**
     * The activity argument is not stored; this constructor simply gives a type-0 receiver.
     */
    public TimeChangeReceiver(ColorThemeConfigActivity colorThemeConfigActivity) {
        this.type = 0;
    }

    private final void handleReceive(Context context, Intent intent) {
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        switch (this.type) {
            case 0:
                break;
            case 1:
                AsyncExecutor.execute(new IconLoader(5, context, intent));
                break;
            case 2:
                String action = intent.getAction();
                // Iterates a copy of the listener list, so listeners that register or leave while
                // refreshes are posted do not disturb the loop.
                Iterator iterator = (new ArrayList(ClockUpdateRegistry.listeners)).iterator();

                while (iterator.hasNext()) {
                    WeakReference reference = (WeakReference) iterator.next();
                    ClockUpdateListener listener = (ClockUpdateListener) reference.get();
                    // Listeners already garbage-collected are skipped, and their cleared
                    // references stay in the list.
                    if (listener != null) {
                        listener.toString();
                        intent.getAction();
                        // DATE_CHANGED posts a refresh of kind 0; any other action posts kind 1.
                        if (TextUtils.equals(action, "android.intent.action.DATE_CHANGED")) {
                            ClockUpdateRegistry.handler.post(new ClockRefreshTask(listener, 0));
                        } else {
                            ClockUpdateRegistry.handler.post(new ClockRefreshTask(listener, 1));
                        }
                    }
                }
                return;
            default:
                // BackgroundTask4 with code 10 starts only while FeatureFlags is not initialised;
                // the clocks are refreshed without waiting for it.
                if (!FeatureFlags.initialized) {
                    AsyncExecutor.execute(new BackgroundTask4(context, 10));
                }

                // Ensuring thread safety.
                synchronized (DigitalClockRegistry.clocks) {
                    // Holding the set's lock keeps other code that locks it from changing it
                    // during the loop; cleared references are skipped.
                    for (WeakReference liuDigtalClockWeakReference : (HashSet<WeakReference>) DigitalClockRegistry.clocks) {
                        LiuDigtalClock ok = (LiuDigtalClock) liuDigtalClockWeakReference.get();
                        if (ok != null) {
                            ok.toString();
                            intent.getAction();
                            DigitalClockRegistry.handler.post(new ClockUpdateTask(ok));
                        }
                    }
                }

                break;

        }
    }
}
