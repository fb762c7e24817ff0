/*
 * Keeps a single posted Runnable on the main handler and checks the latest trigger time when it
 * runs. Calls that push the time later don't repost; run() finds the time not yet reached and
 * waits out the remainder.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A one-shot timer on the main thread. Setting it again moves the trigger time; the listener runs
 * once the trigger time is reached, unless the alarm was cancelled.
 */
public final class AlarmHandle implements Runnable {

    public AlarmListener listener;
    public boolean pending;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long triggerTime;
    private boolean waitingForCallback;

    public void setAlarm(long delayMillis) {
        final long now = SystemClock.uptimeMillis();
        pending = true;
        final long oldTriggerTime = triggerTime;
        triggerTime = now + delayMillis;
        // Only an earlier trigger forces a repost. Example: setAlarm(1000) then setAlarm(5000)
        // right away keeps the first post; it fires at 1000 and reposts for the last 4000.
        if (waitingForCallback && oldTriggerTime > triggerTime) {
            handler.removeCallbacks(this);
            waitingForCallback = false;
        }
        if (!waitingForCallback) {
            handler.postDelayed(this, triggerTime - now);
            waitingForCallback = true;
        }
    }

    public void schedule(long delayMillis) {
        setAlarm(delayMillis);
    }

    public void cancelAlarm() {
        pending = false;
        handler.removeCallbacks(this);
        waitingForCallback = false;
    }

    @Override
    public void run() {
        waitingForCallback = false;
        if (!pending) {
            return;
        }
        final long now = SystemClock.uptimeMillis();
        if (triggerTime > now) {
            handler.postDelayed(this, triggerTime - now);
            waitingForCallback = true;
            return;
        }
        // Cleared before the listener runs, so the listener may set a new alarm.
        pending = false;
        if (listener != null) {
            listener.onAlarm();
        }
    }
}
