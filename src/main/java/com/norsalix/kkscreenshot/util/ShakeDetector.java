/*
 * Turns accelerometer readings into shake events for a ShakeListener. Each reading is compared
 * with the previous one, and a large enough jump reports a shake.
 */
package com.norsalix.kkscreenshot.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the accelerometer from creation until stop() and reports a shake: a strong change of
 * acceleration, at most once a second.
 */
public class ShakeDetector implements SensorEventListener {
	/**
	 * The summed change across the three axes, in m/s², that a reading must exceed to count as a
	 * shake.
	 */
	private static final float THRESHOLD = 15f;
	private static final long INTERVAL = 1000L;
	private final SensorManager sensorManager;
	private ShakeListener listener;
	private float lastX, lastY, lastZ;
	/**
	 * False until the first reading arrives; that reading only seeds lastX, lastY and lastZ,
	 * because there is nothing to compare it with.
	 */
	private boolean hasLast;
	/**
	 * Wall-clock time of the last reported shake in ms. It starts at 0, so the first strong change
	 * is always reported.
	 */
	private long lastShake;

	public ShakeDetector(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager != null) {
			Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			if (sensor != null)
				sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
		}
	}

	public void setListener(ShakeListener listener) {
		this.listener = listener;
	}

	public void stop() {
		if (sensorManager != null)
			sensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		if (hasLast) {
			// Example: going from (0, 9.8, 0) to (10, 2, 3) gives a delta of 10 + 7.8 + 3 = 20.8,
			// which is above 15 and counts.
			float delta = Math.abs(x - lastX) + Math.abs(y - lastY) + Math.abs(z - lastZ);
			long now = System.currentTimeMillis();
			if (delta > THRESHOLD && now - lastShake > INTERVAL) {
				lastShake = now;
				// The one-second wait starts even when no listener is set, because lastShake is
				// updated before this check.
				if (listener != null)
					listener.onShake();
			}
		}
		lastX = x;
		lastY = y;
		lastZ = z;
		hasLast = true;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
