package unnamed;

/**
 * Told the battery level whenever it changes.
 */
public interface BatteryChangeListener {

    void setBatteryLevel(int level);
}
