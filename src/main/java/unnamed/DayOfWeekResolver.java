/*
 * Maps a calendar date, given as year, month and day, to a weekday index.
 */
package unnamed;

public interface DayOfWeekResolver {
    int dayOfWeekIndex(int year, int month, int day);
}
