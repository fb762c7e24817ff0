package unnamed;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Gregorian calendar arithmetic. Months are 0-based, days of the month 1-based, and days of the
 * week are WeekDay ordinals (0 is Sunday).
 */
public class CalendarSystem {
    private final GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));

    private synchronized int field(int year, int month, int dayOfMonth, int field) {
        calendar.clear();
        calendar.set(year, month, dayOfMonth);
        return calendar.get(field);
    }

    public int dayOfWeek(int year, int month, int dayOfMonth) {
        return field(year, month, dayOfMonth, Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    public int dayOfYear(int year, int month, int dayOfMonth) {
        return field(year, month, dayOfMonth, Calendar.DAY_OF_YEAR);
    }

    /**
     * Day of the year on which the week holding January 1st starts (0 or less).
     */
    public int yearStartOffset(int year) {
        return 1 - dayOfWeek(year, 0, 1);
    }

    /**
     * Day of the month on which the week holding the 1st starts (0 or less).
     */
    public int monthStartOffset(int year, int month) {
        return 1 - dayOfWeek(year, month, 1);
    }
}
