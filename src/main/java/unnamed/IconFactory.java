/*
 * Abstract factory building a CalendarSystem from a given WeekDay.
 */
package unnamed;

public abstract class IconFactory {
    public abstract CalendarSystem createCalendar(WeekDay context);
}
