/*
 * Reacts to a broadcast by rereading power-save mode into the wallpaper engine and, while the
 * engine is visible, stopping or restarting its tilt sensor.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.os.PowerManager;

public final class PowerSaveReceiver extends BroadcastReceiver {
    public final ParallaxWallpaperEngine engine;
    public final PowerManager powerManager;

    public PowerSaveReceiver(ParallaxWallpaperEngine engine, PowerManager powerManager) {
        this.engine = engine;
        this.powerManager = powerManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ParallaxWallpaperEngine engine = this.engine;
        engine.inPowerSaveMode = this.powerManager.isPowerSaveMode();
        // The flag is stored even while the wallpaper is hidden. The sensor is only touched while
        // it is visible.
        if (!engine.isVisible()) {
            return;
        }
        if (engine.inPowerSaveMode) {
            engine.unregisterSensor();
            // The offsets are zeroed and the tilt is reset, so the image does not stay shifted
            // while the sensor is off.
            engine.renderer.offsetX = 0.0f;
            engine.renderer.offsetY = 0.0f;
            engine.renderer.updateTilt(0.0f, 0.0f);
        } else {
            SensorMonitor monitor = engine.sensorMonitor;
            // The registered flag keeps the listener from being registered twice.
            if (!monitor.registered) {
                monitor.sensorManager.registerListener(monitor, monitor.sensor, SensorManager.SENSOR_DELAY_GAME);
                monitor.registered = true;
            }
        }
    }
}
