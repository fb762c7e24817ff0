/*
 * Pairs each period, month or year, with a start and an end WeekField, each built from its own
 * fixed code.
 */
package unnamed;

public enum DatePeriod {
    MONTH(new WeekField(10), new WeekField(11)),
    YEAR(new WeekField(12), new WeekField(13));

    public final WeekField startField;
    public final WeekField endField;

    DatePeriod(WeekField startField, WeekField endField) {
        this.startField = startField;
        this.endField = endField;
    }
}
