/*
 * Receives the values array of each sensor event that SensorMonitor passes on.
 */
package unnamed;

public interface SensorListener {
    void onSensorChanged(float[] values);
}
