/*
 * Picks the gravity sensor, or the accelerometer when the device has none, and forwards each
 * reading's values array to one SensorListener. Nothing in this class registers it with
 * sensorManager or sets registered, so callers have to do both.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public final class SensorMonitor implements SensorEventListener {
    public final SensorManager sensorManager;
    public final Sensor sensor;
    public final SensorListener listener;
    public boolean registered;

    public SensorMonitor(Context context, SensorListener listener) {
        this.listener = listener;
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor gravity = this.sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        // sensor can still be null when the device has neither sensor.
        this.sensor = gravity != null ? gravity : this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        this.listener.onSensorChanged(event.values);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
