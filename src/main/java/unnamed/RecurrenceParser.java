/*
 * Parses an RRULE into Calendar field constants and int arrays, and expands one period of the rule
 * at a time for RecurrenceIterator. The iterator owns the moving period and advances it by
 * INTERVAL units of frequency. Unknown parts are ignored. Any RuntimeException while parsing, a
 * missing FREQ and an INTERVAL below 1 all become InvalidRecurrenceException. In expand, daily and
 * shorter frequencies test the single period instant with matchesDay, weekly scans seven days from
 * WKST, and monthly and yearly pick days through expandMonth. An absent list part stays null,
 * which means no filter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * An RFC 5545 recurrence rule as the calendar provider stores it in its RRULE column, e.g.
 * "FREQ=WEEKLY;BYDAY=MO,WE" or "FREQ=MONTHLY;BYDAY=-1FR;COUNT=6". It reads FREQ, INTERVAL,
 * COUNT, UNTIL, BYDAY, BYMONTHDAY, BYMONTH and WKST.
 */
public final class RecurrenceParser {
    /**
     * Index + 1 is the Calendar weekday constant: SU gives Calendar.SUNDAY (1) up to SA giving
     * Calendar.SATURDAY (7), which weekdayOf relies on.
     */
    private static final String[] DAYS = {"SU", "MO", "TU", "WE", "TH", "FR", "SA"};

    /**
     * A Calendar field constant from frequencyOf; the iterator adds interval units of this field
     * per period.
     */
    final int frequency;
    final int interval;
    /**
     * -1 when COUNT is absent, meaning unbounded.
     */
    final int count;
    /**
     * Inclusive last millisecond; Long.MAX_VALUE when UNTIL is absent.
     */
    final long until;
    final int weekStart;
    /** Weekday (Calendar.SUNDAY..SATURDAY) of each BYDAY entry. */
    final int[] byDay;
    /** Ordinal of each BYDAY entry (e.g. -1 for "-1FR"), 0 for every such weekday. */
    final int[] byDayOrdinal;
    /**
     * Days of the month; negative values count from the end, with -1 being the last day.
     */
    final int[] byMonthDay;
    /**
     * Month numbers 1 to 12, compared with Calendar.MONTH + 1 because Calendar months start at 0.
     */
    final int[] byMonth;

    public RecurrenceParser(String rule) throws InvalidRecurrenceException {
        int frequency = -1;
        int interval = 1;
        int count = -1;
        long until = Long.MAX_VALUE;
        int weekStart = Calendar.MONDAY;
        int[] byDay = null;
        int[] byDayOrdinal = null;
        int[] byMonthDay = null;
        int[] byMonth = null;
        try {
            // Name and value are upper-cased with Locale.ROOT, so parsing does not depend on the
            // device locale. Empty parts, such as one left by a trailing semicolon, are skipped.
            for (String part : rule.trim().split(";")) {
                if (part.isEmpty()) {
                    continue;
                }
                int eq = part.indexOf('=');
                // Rejects a part that has no '=' or has nothing before it.
                if (eq <= 0) {
                    throw new InvalidRecurrenceException("bad rule part: " + part);
                }
                String name = part.substring(0, eq).trim().toUpperCase(Locale.ROOT);
                String value = part.substring(eq + 1).trim().toUpperCase(Locale.ROOT);
                switch (name) {
                    case "FREQ":
                        frequency = frequencyOf(value);
                        break;
                    case "INTERVAL":
                        interval = Integer.parseInt(value);
                        break;
                    case "COUNT":
                        count = Integer.parseInt(value);
                        break;
                    case "UNTIL":
                        until = parseUntil(value);
                        break;
                    case "WKST":
                        weekStart = weekdayOf(value);
                        break;
                    case "BYDAY": {
                        String[] days = value.split(",");
                        byDay = new int[days.length];
                        byDayOrdinal = new int[days.length];
                        for (int i = 0; i < days.length; i++) {
                            String day = days[i].trim();
                            // The last two characters name the weekday and the rest is the
                            // ordinal: "-1FR" gives Calendar.FRIDAY with -1, "+2MO" gives
                            // Calendar.MONDAY with 2, and "MO" gives ordinal 0. An entry shorter
                            // than two characters throws and is reported below as a bad rule.
                            byDay[i] = weekdayOf(day.substring(day.length() - 2));
                            String ordinal = day.substring(0, day.length() - 2).replace("+", "");
                            byDayOrdinal[i] = ordinal.isEmpty() ? 0 : Integer.parseInt(ordinal);
                        }
                        break;
                    }
                    case "BYMONTHDAY":
                        byMonthDay = numbers(value);
                        break;
                    case "BYMONTH":
                        byMonth = numbers(value);
                        break;
                    default:
                        break;
                }
            }
        } catch (RuntimeException e) {
            // NumberFormatException and StringIndexOutOfBoundsException from malformed values all
            // end up here.
            throw new InvalidRecurrenceException("bad rule: " + rule);
        }
        // FREQ is required, and INTERVAL must be at least 1 so that each period the iterator moves
        // to lies after the one before.
        if (frequency < 0 || interval < 1) {
            throw new InvalidRecurrenceException("bad rule: " + rule);
        }
        this.frequency = frequency;
        this.interval = interval;
        this.count = count;
        this.until = until;
        this.weekStart = weekStart;
        this.byDay = byDay;
        this.byDayOrdinal = byDayOrdinal;
        this.byMonthDay = byMonthDay;
        this.byMonth = byMonth;
    }

    /**
     * The occurrences of this rule for a series that starts at start, in order, the start itself
     * first.
     */
    public RecurrenceIterator iterate(Moment start) {
        return new RecurrenceIterator(this, start.getMillis());
    }

    private static int frequencyOf(String value) throws InvalidRecurrenceException {
        switch (value) {
            case "SECONDLY":
                return Calendar.SECOND;
            case "MINUTELY":
                return Calendar.MINUTE;
            case "HOURLY":
                return Calendar.HOUR_OF_DAY;
            case "DAILY":
                // DAILY maps to DAY_OF_MONTH and WEEKLY to WEEK_OF_YEAR, the fields the iterator
                // adds to, so one unit is one day or seven days.
                return Calendar.DAY_OF_MONTH;
            case "WEEKLY":
                return Calendar.WEEK_OF_YEAR;
            case "MONTHLY":
                return Calendar.MONTH;
            case "YEARLY":
                return Calendar.YEAR;
            default:
                throw new InvalidRecurrenceException("bad FREQ: " + value);
        }
    }

    private static int weekdayOf(String day) throws InvalidRecurrenceException {
        for (int i = 0; i < DAYS.length; i++) {
            if (DAYS[i].equals(day)) {
                return i + 1;
            }
        }
        throw new InvalidRecurrenceException("bad weekday: " + day);
    }

    private static int[] numbers(String value) {
        String[] parts = value.split(",");
        int[] numbers = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            numbers[i] = Integer.parseInt(parts[i].trim().replace("+", ""));
        }
        return numbers;
    }

    /**
     * UNTIL is a date (yyyyMMdd, through its last moment) or a date-time (yyyyMMdd'T'HHmmss), in
     * UTC when it ends in Z and in local time otherwise.
     */
    private static long parseUntil(String value) {
        boolean utc = value.endsWith("Z");
        Calendar calendar = Calendar.getInstance(utc ? TimeZone.getTimeZone("UTC") : TimeZone.getDefault());
        calendar.clear();
        // Fixed positions: characters 0-3 are the year, 4-5 the month (minus 1 for Calendar) and
        // 6-7 the day. The earlier clear() zeroes the time and milliseconds.
        calendar.set(Integer.parseInt(value.substring(0, 4)), Integer.parseInt(value.substring(4, 6)) - 1,
                Integer.parseInt(value.substring(6, 8)));
        // Date-time form: hour, minute and second follow the 'T' at positions 9-14.
        if (value.length() >= 15 && value.charAt(8) == 'T') {
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(value.substring(9, 11)));
            calendar.set(Calendar.MINUTE, Integer.parseInt(value.substring(11, 13)));
            calendar.set(Calendar.SECOND, Integer.parseInt(value.substring(13, 15)));
            return calendar.getTimeInMillis();
        }
        // Date form: the first millisecond of the next day minus one, so occurrences anywhere on
        // the UNTIL day still count.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis() - 1;
    }

    static boolean contains(int[] values, int value) {
        for (int v : values) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * The occurrences in the period that starts at periodStart (a copy is used), in order, each
     * at the series' time of day.
     */
    ArrayList<Long> expand(Calendar periodStart, Calendar seriesStart) {
        ArrayList<Long> result = new ArrayList<>();
        // Works on a copy, so the iterator's period calendar is left unchanged.
        Calendar day = (Calendar) periodStart.clone();
        switch (frequency) {
            case Calendar.SECOND:
            case Calendar.MINUTE:
            case Calendar.HOUR_OF_DAY:
            case Calendar.DAY_OF_MONTH:
                // Daily and shorter frequencies yield at most the period instant itself, and keep
                // it only if it passes the BYMONTH, BYMONTHDAY and BYDAY filters.
                if (matchesDay(day)) {
                    result.add(day.getTimeInMillis());
                }
                return result;
            case Calendar.WEEK_OF_YEAR: {
                // Days back to the week start: with WKST Monday (2), a Wednesday (4) gives (4 - 2
                // + 7) % 7 = 2, and a Sunday (1) gives 6.
                int offset = (day.get(Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
                day.add(Calendar.DAY_OF_MONTH, -offset);
                for (int i = 0; i < 7; i++) {
                    // Without BYDAY, only the series' own weekday is picked; BYDAY ordinals play
                    // no part here.
                    boolean wanted = byDay != null ? contains(byDay, day.get(Calendar.DAY_OF_WEEK))
                            : day.get(Calendar.DAY_OF_WEEK) == seriesStart.get(Calendar.DAY_OF_WEEK);
                    if (wanted && (byMonth == null || contains(byMonth, day.get(Calendar.MONTH) + 1))) {
                        result.add(day.getTimeInMillis());
                    }
                    day.add(Calendar.DAY_OF_MONTH, 1);
                }
                return result;
            }
            case Calendar.MONTH:
                // BYMONTH filters whole months; expandMonth then picks the days.
                if (byMonth == null || contains(byMonth, day.get(Calendar.MONTH) + 1)) {
                    expandMonth(day, seriesStart.get(Calendar.DAY_OF_MONTH), result);
                }
                return result;
            default: {
                // Without BYMONTH, only the series' own month is used; months are visited from 1
                // to 12, so the result stays in order.
                int[] months = byMonth != null ? byMonth : new int[]{seriesStart.get(Calendar.MONTH) + 1};
                for (int month = 1; month <= 12; month++) {
                    if (contains(months, month)) {
                        Calendar monthStart = (Calendar) day.clone();
                        // Day 1 is set before the month, so the calendar lands on the first of
                        // that month.
                        monthStart.set(Calendar.DAY_OF_MONTH, 1);
                        monthStart.set(Calendar.MONTH, month - 1);
                        expandMonth(monthStart, seriesStart.get(Calendar.DAY_OF_MONTH), result);
                    }
                }
                return result;
            }
        }
    }

    private boolean matchesDay(Calendar day) {
        if (byMonth != null && !contains(byMonth, day.get(Calendar.MONTH) + 1)) {
            return false;
        }
        // A day also matches its negative form: in a 30-day month, day 30 is 30 - 30 - 1 = -1, the
        // last day.
        if (byMonthDay != null && !contains(byMonthDay, day.get(Calendar.DAY_OF_MONTH))
                && !contains(byMonthDay, day.get(Calendar.DAY_OF_MONTH) - day.getActualMaximum(Calendar.DAY_OF_MONTH) - 1)) {
            return false;
        }
        // BYDAY ordinals are ignored here; only the weekday counts.
        return byDay == null || contains(byDay, day.get(Calendar.DAY_OF_WEEK));
    }

    /**
     * The days of the month of monthDay's month that the rule picks: BYMONTHDAY, BYDAY (with or
     * without ordinals), or else the series' own day of the month when the month has it.
     */
    private void expandMonth(Calendar month, int seriesDayOfMonth, ArrayList<Long> result) {
        Calendar day = (Calendar) month.clone();
        int length = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int dayOfMonth = 1; dayOfMonth <= length; dayOfMonth++) {
            day.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            boolean wanted;
            if (byMonthDay != null) {
                // Same negative mapping as in matchesDay; BYDAY then narrows the picked days by
                // weekday only.
                wanted = contains(byMonthDay, dayOfMonth) || contains(byMonthDay, dayOfMonth - length - 1);
                if (wanted && byDay != null) {
                    wanted = contains(byDay, day.get(Calendar.DAY_OF_WEEK));
                }
            } else if (byDay != null) {
                wanted = false;
                int weekday = day.get(Calendar.DAY_OF_WEEK);
                // Which occurrence of its weekday the day is, counted from the start and from the
                // end. Day 15 is (14 / 7) + 1 = the 3rd. In a 31-day month, day 29 gives -((2 / 7)
                // + 1) = -1, so "-1FR" picks the Friday in the last seven days.
                int fromStart = (dayOfMonth - 1) / 7 + 1;
                int fromEnd = -((length - dayOfMonth) / 7 + 1);
                for (int i = 0; i < byDay.length; i++) {
                    int ordinal = byDayOrdinal[i];
                    if (byDay[i] == weekday && (ordinal == 0 || ordinal == fromStart || ordinal == fromEnd)) {
                        wanted = true;
                    }
                }
            } else {
                // A month without the series' day, such as day 31 in a 30-day month, gives
                // nothing.
                wanted = dayOfMonth == seriesDayOfMonth;
            }
            if (wanted) {
                result.add(day.getTimeInMillis());
            }
        }
    }
}
