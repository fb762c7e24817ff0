package unnamed;

import com.norsalix.kkwidget.clock.ClockView;

import java.util.Calendar;

/**
 * Turns the hands of an analog clock widget to the current time. Type 0 moves the second hand and
 * runs again at the next full second while the clock is not paused; type 1 moves the hour and
 * minute hands once.
 */
public final class ClockRunnable implements Runnable {

    public final ClockView clockView;
    public final int type;

    public ClockRunnable(ClockView clockView, int type) {
        this.clockView = clockView;
        this.type = type;
    }

    @Override
    public void run() {
        final Calendar now = Calendar.getInstance();
        final int hour = now.get(Calendar.HOUR);
        final int minute = now.get(Calendar.MINUTE);
        final int second = now.get(Calendar.SECOND);
        switch (type) {
            case 0:
                clockView.clockSecond.setRotation(second * 6.0F);
                if (!ClockView.paused && clockView.secondRunnable == this) {
                    clockView.postDelayed(this, 1000L - now.get(Calendar.MILLISECOND));
                }
                break;
            default:
                clockView.clockHour.setRotation((hour + minute / 60.0F) * 30.0F);
                clockView.clockMinute.setRotation((minute + second / 60.0F) * 6.0F);
                break;
        }
    }
}
