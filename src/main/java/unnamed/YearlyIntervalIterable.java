/*
 * Splits the long values from a parent pipeline stage into groups that share a year, or a year and
 * month unless the parser's frequency is yearly, and returns each group sorted. Each getSegment
 * call reads one parent segment: values that match the group set by the first value go into
 * primary, and the rest wait in secondary to open the next call's group. getDuration hands out
 * values one at a time, fetching a fresh segment when the cached one runs out.
 */
package unnamed;

import java.util.Arrays;

public final class YearlyIntervalIterable extends PipelineStage {

    public LongBuffer cached = null;
    public final LongBuffer primary = new LongBuffer();
    public final LongBuffer secondary = new LongBuffer();
    public final boolean yearly;

    public YearlyIntervalIterable(RecurrenceParser iYearlyRecurrenceParser, PipelineStage iInputSegmentSource) {
        super(iInputSegmentSource);
        // Fixed at construction: true groups by year alone, false groups by year and month.
        this.yearly = iYearlyRecurrenceParser.getFrequency() == Period.YEARLY;
    }

    @Override
    public final long getDuration() {
        LongBuffer longBuffer = this.cached;
        if (longBuffer == null || !longBuffer.hasNext()) {
            longBuffer = this.getSegment();
            this.cached = longBuffer;
        }
        return longBuffer.next();
    }

    @Override
    public final LongBuffer getSegment() {
        // primary is cleared and refilled on each call, so a returned segment stays valid only
        // until the next fetch.
        LongBuffer longBuffer = this.primary;
        longBuffer.clear();
        LongBuffer longBuffer2 = this.secondary;
        int groupYear = Integer.MAX_VALUE;
        int groupMonth = Integer.MAX_VALUE;
        boolean z = true;
        // Values left over from the previous call start the new group
        if (longBuffer2.size > 0) {
            while (longBuffer2.hasNext()) {
                long interval = longBuffer2.next();
                // Only the first leftover sets the group; every leftover joins primary even if its
                // month differs.
                if (z) {
                    groupYear = ActivityScopes.yearOf(interval);
                    groupMonth = ActivityScopes.monthOf(interval);
                    z = false;
                }
                longBuffer.add(interval);
            }
            longBuffer2.clear();
        }
        // Only one parent segment is read per call, so one year or month can end up spread over
        // several returned segments.
        LongBuffer inputSegment = ((PipelineStage) this.mParent).getSegment();
        while (inputSegment.hasNext()) {
            long interval = inputSegment.next();
            int year = ActivityScopes.yearOf(interval);
            int month = ActivityScopes.monthOf(interval);
            if (z) {
                longBuffer.add(interval);
                groupYear = year;
                groupMonth = month;
                z = false;
            } else if (this.yearly) {
                if (year == groupYear) {
                    longBuffer.add(interval);
                } else {
                    longBuffer2.add(interval);
                }
            } else if (year == groupYear && month == groupMonth) {
                longBuffer.add(interval);
            } else {
                longBuffer2.add(interval);
            }
        }
        if (!longBuffer.sorted) {
            Arrays.sort((long[]) longBuffer.values, 0, longBuffer.size);
            longBuffer.sorted = true;
        }
        return longBuffer;
    }
}
