/*
 * Receives a battery level, as an int, from whatever reports it.
 */
package unnamed;

public interface BatteryCallback {
    void onLevelChanged(int level);
}
