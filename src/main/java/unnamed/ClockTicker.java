/*
 * Turns the current time into rotations and texts on a ClockWidgetView's hands and labels, and
 * skips any of them that is null. Kind 0 posts itself back onto the view, so it keeps running
 * until something removes it from the view's queue. Any other kind does its work once per post.
 */
package unnamed;

import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Ticks a clock widget. Kind 1 sets the hour and minute hands and the time and date texts; kind 0
 * sets the second hand and runs again at the next full second.
 */
public final class ClockTicker implements Runnable {
    public final ClockWidgetView clockView;
    /**
     * Only 0 selects the second-hand loop; every other value runs the hour, minute and text
     * branch.
     */
    public final int kind;

    public ClockTicker(ClockWidgetView clockView, int kind) {
        this.clockView = clockView;
        this.kind = kind;
    }

    @Override
    public void run() {
        ClockWidgetView view = this.clockView;
        Calendar now = Calendar.getInstance();
        if (kind == 0) {
            if (view.secondHand != null) {
                // Six degrees per second, so 15 s gives 90°.
                view.secondHand.setRotation(now.get(Calendar.SECOND) * 6.0f);
            }
            // Waits until the next full second: at .300 ms past the second it waits 700 ms, so a
            // late run does not push later ticks back.
            view.postDelayed(this, 1000 - now.get(Calendar.MILLISECOND));
            return;
        }
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        if (view.hourHand != null) {
            // 30° per hour on a 12-hour dial plus the fraction of the hour: 15:30 gives (3 + 0.5)
            // × 30 = 105°.
            view.hourHand.setRotation((hour % 12 + minute / 60.0f) * 30.0f);
        }
        if (view.hourHand24 != null) {
            // A 24-hour dial at 15° per hour: 15:30 gives 15.5 × 15 = 232.5°.
            view.hourHand24.setRotation((hour + minute / 60.0f) * 15.0f);
        }
        if (view.minuteHand != null) {
            // Moves in whole-minute steps of 6°, with no seconds fraction.
            view.minuteHand.setRotation(minute * 6.0f);
        }
        Date date = now.getTime();
        if (view.hourText != null) {
            // Follows the device's 12/24-hour setting, so with "hh" hour 15 shows as 03.
            view.hourText.setText(new SimpleDateFormat(DateFormat.is24HourFormat(view.getContext()) ? "HH" : "hh", Locale.getDefault()).format(date));
        }
        if (view.minuteText != null) {
            view.minuteText.setText(new SimpleDateFormat("mm", Locale.getDefault()).format(date));
        }
        if (view.weekDayText != null) {
            view.weekDayText.setText(new SimpleDateFormat("EEE", Locale.getDefault()).format(date));
        }
        if (view.monthText != null) {
            view.monthText.setText(new SimpleDateFormat("MMM d", Locale.getDefault()).format(date));
        }
    }
}
