/*
 * Turns a RecurrenceParser rule into a lazy sequence of epoch-millisecond occurrences. Each
 * hasNext call expands the moving period calendar through the rule into pending. next holds one
 * looked-ahead occurrence (-1 when none), so repeated hasNext calls keep the same value and next()
 * consumes it. Once UNTIL is passed or too many empty periods follow, ended stops the series for
 * good.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Walks the occurrences of a recurrence rule from the series start, in time order. COUNT counts
 * from the start, including occurrences skipped with advanceTo.
 */
public final class RecurrenceIterator {
    /** Periods in a row without an occurrence after which the series counts as ended. */
    private static final int MAX_EMPTY_PERIODS = 1000;

    private final RecurrenceParser rule;
    private final long start;
    private final Calendar seriesStart;
    private final Calendar period;
    private final ArrayList<Long> pending = new ArrayList<>();
    private int produced;
    private long next = -1;
    private boolean ended;

    RecurrenceIterator(RecurrenceParser rule, long start) {
        this.rule = rule;
        this.start = start;
        this.seriesStart = Calendar.getInstance();
        this.seriesStart.setTimeInMillis(start);
        this.period = (Calendar) this.seriesStart.clone();
        // Monthly and yearly periods begin on day 1, so expand sees the whole month or year; the
        // time of day stays that of the series start.
        if (rule.frequency == Calendar.MONTH) {
            this.period.set(Calendar.DAY_OF_MONTH, 1);
        } else if (rule.frequency == Calendar.YEAR) {
            this.period.set(Calendar.DAY_OF_YEAR, 1);
        }
    }

    /**
     * Skips the occurrences before time.
     */
    public void advanceTo(long time) {
        // Each hasNext call loads one occurrence, and setting next to -1 drops it; the first
        // occurrence at or after time stays loaded.
        while (hasNext() && next < time) {
            next = -1;
        }
    }

    public boolean hasNext() {
        if (next >= 0) {
            return true;
        }
        if (ended || (rule.count >= 0 && produced >= rule.count)) {
            return false;
        }
        int emptyPeriods = 0;
        while (pending.isEmpty()) {
            for (long occurrence : rule.expand(period, seriesStart)) {
                // Drops days of the first period that fall before the series start, e.g. the
                // Monday of a weekly MO,WE series that starts on a Wednesday.
                if (occurrence >= start) {
                    pending.add(occurrence);
                }
            }
            period.add(rule.frequency, rule.interval);
            if (pending.isEmpty() && ++emptyPeriods > MAX_EMPTY_PERIODS) {
                ended = true;
                return false;
            }
        }
        long occurrence = pending.remove(0);
        // Occurrences arrive in ascending order, so the first one past UNTIL ends the series.
        if (occurrence > rule.until) {
            ended = true;
            return false;
        }
        produced++;
        next = occurrence;
        return true;
    }

    public Moment next() {
        if (!hasNext()) {
            throw new java.util.NoSuchElementException();
        }
        Moment moment = new Moment(next);
        next = -1;
        return moment;
    }
}
