/*
 * Callbacks for clock ticks, time and date changes, and removing second updates.
 */
package unnamed;

public interface ClockUpdateListener {
    void onTimeTick();
    void removeSecondUpdate();
    void onTimeChange();
    void onDateChange();
}
