/*
 * Keeps its state in statics: the listener list, the single receiver and the application context
 * it was registered on. Calls to register and unregister must pair up, because the receiver is
 * dropped only when the list becomes empty.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;

/**
 * One system time receiver shared by every clock view. It is registered while at least one clock
 * listens: minute ticks go to onTimeTick, clock and time-zone changes to onTimeChange, a new day to
 * onDateChange, and screen off to removeSecondUpdate.
 */
public final class ClockWatcher extends BroadcastReceiver {
    private static final ArrayList<ClockUpdateListener> listeners = new ArrayList<>();
    private static ClockWatcher receiver;
    private static Context receiverContext;

    public static void register(Context context, ClockUpdateListener listener) {
        // Duplicates are ignored, so a listener that registers twice still gets one call per
        // broadcast and is removed by one unregister.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (receiver == null) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            filter.addAction(Intent.ACTION_DATE_CHANGED);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            // The registration goes through the application context, not the caller's context, and
            // that context is kept so unregistering uses the same one.
            receiverContext = context.getApplicationContext();
            receiver = new ClockWatcher();
            receiverContext.registerReceiver(receiver, filter);
        }
    }

    public static void unregister(ClockUpdateListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && receiver != null) {
            try {
                // unregisterReceiver throws if the receiver is not registered; the error is
                // swallowed so the static state still resets below.
                receiverContext.unregisterReceiver(receiver);
            } catch (Exception e) {
            }
            receiver = null;
            receiverContext = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Walks a copy, so a listener may register or unregister during its callback without a
        // ConcurrentModificationException.
        for (ClockUpdateListener listener : new ArrayList<>(listeners)) {
            if (Intent.ACTION_TIME_TICK.equals(action)) {
                listener.onTimeTick();
            } else if (Intent.ACTION_DATE_CHANGED.equals(action)) {
                listener.onDateChange();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                listener.removeSecondUpdate();
            } else {
                // Both TIME_CHANGED and TIMEZONE_CHANGED from the filter arrive here.
                listener.onTimeChange();
            }
        }
    }
}
