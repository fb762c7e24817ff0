/*
 * Called by AlarmHandle on the main thread when its alarm fires.
 */
package unnamed;

public interface AlarmListener {
    void onAlarm();
}
