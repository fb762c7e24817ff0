/*
 * Shows the current hour and minute in a TextView and redraws it once per wall-clock minute while
 * attached to a window. Attaching registers a settings observer that re-picks the 24-hour or
 * 12-hour pattern, starts a self-rescheduling Runnable on a Handler, and registers with
 * ClockWatcher so time-change callbacks force an immediate redraw. Detaching sets a flag that
 * makes the next tick return without drawing or rescheduling, and unregisters the observer and the
 * watcher registration.
 */
package com.norsalix.launcher;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import java.util.Calendar;
import java.util.TimeZone;

import clock.ClockUpdateHelper;
import unnamed.ClockUpdateListener;
import unnamed.ClockWatcher;

public class DigitalClock extends TextView implements ClockUpdateListener {

    Calendar calendar;

    String timeFormat;

    private SettingsObserver observer;

    private Runnable tickRunnable;

    private Handler handler;

    private boolean detached = false;
    private boolean stopRequested = false;

    public DigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        try {
            if (calendar == null) {
                calendar = Calendar.getInstance();
            }
        } catch (Exception e) {
            // Ignored
        }

        observer = new SettingsObserver();

        updateTimeFormat();
    }

    private class SettingsObserver extends ContentObserver {
        public SettingsObserver() {
            // A Handler built with no Looper argument uses the constructing thread's Looper, so
            // onChange runs on that thread.
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            updateTimeFormat();
        }
    }

    private void updateTimeFormat() {
        boolean is24Hour = get24HourMode();
        if (is24Hour) {
            timeFormat = "k:mm";
        } else {
            // The 12-hour pattern has no AM/PM marker, so only hour and minute appear.
            timeFormat = "h:mm";
        }
    }

    @Override
    protected void onAttachedToWindow() {
        detached = false;
        super.onAttachedToWindow();
        final ContentResolver resolver = getContext().getContentResolver();
        resolver.registerContentObserver(Settings.System.CONTENT_URI, true, observer);
        // The observer was unregistered while detached, so a setting changed in that time is
        // picked up here.
        updateTimeFormat();
        startTicking();
        ClockWatcher.register(getContext(), this);
    }

    private void startTicking() {
        handler = new Handler();
        tickRunnable = new Runnable() {
            public void run() {
                // Returning before the reschedule ends the loop after detach; a later attach
                // starts a fresh one through startTicking.
                if (detached) return;

                // The default zone is re-read on every tick so a zone change shows on the next
                // redraw.
                calendar.setTimeZone(TimeZone.getDefault());
                calendar.setTimeInMillis(System.currentTimeMillis());
                setText(DateFormat.format(timeFormat, calendar));
                invalidate();

                // When stopRequested is set, this tick still draws but schedules nothing, and the
                // flag is cleared so a later start runs normally.
                if (!stopRequested) {
                    // Schedule the next update at the start of the next minute
                    long now = System.currentTimeMillis();
                    // Aligns the next tick to the next wall-clock minute boundary. For example,
                    // 125000 → 125000 + 55000 = 180000. A value exactly on a boundary waits a full
                    // minute: 120000 → 180000.
                    long next = SystemClock.uptimeMillis() + (60000 - now % 60000);
                    // postAtTime counts on the uptime clock, so the wall-clock remainder is added
                    // to uptimeMillis rather than to now.
                    handler.postAtTime(tickRunnable, next);
                } else {
                    stopRequested = false;
                }
            }
        };

        // The first run happens synchronously, so the text is correct at once instead of after the
        // first minute boundary.
        tickRunnable.run();
    }

    @Override
    public void onTimeChange() {
        if (handler == null || tickRunnable == null) {
            startTicking();
        }
        // Posting the runnable redraws right away; that run also schedules its own next-minute
        // tick.
        handler.post(tickRunnable);
    }

    @Override
    public void onTimeTick() {
        // no op
    }

    @Override
    public void removeSecondUpdate() {
        ClockUpdateHelper.removeSecondUpdate(this);
    }

    @Override
    public void onDateChange() {
        ClockUpdateHelper.onDateChanged(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Setting the flag makes any tick still queued on the handler exit without drawing.
        detached = true;
        getContext().getContentResolver().unregisterContentObserver(observer);
        ClockWatcher.unregister(this);
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Accessibility services see this class name rather than TextView's.
        event.setClassName(DigitalClock.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(DigitalClock.class.getName());
    }

    private boolean get24HourMode() {
        return DateFormat.is24HourFormat(getContext());
    }
}
