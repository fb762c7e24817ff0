/*
 * Live wallpaper engine that feeds sensor readings into the tilt of a GL renderer. onCreate must
 * run first: it loads renderer settings from the parallax_pref_name preferences, builds the EGL
 * setup, starts the render thread, creates the sensor monitor and registers the power-save and
 * setWallpaper receivers. After that, visibility changes start or cancel the renderer's animation
 * and, unless power saving is active, register or drop the sensor. Touch events are queued onto
 * the render thread. onDestroy releases the sensor, receivers, preference listener and renderer
 * executor.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.lib.parallax.wallpaper.LiveWallpaperService;

import java.util.ArrayList;
import java.util.concurrent.Future;

public final class ParallaxWallpaperEngine extends GLWallpaperEngine implements ParallaxListener, SharedPreferences.OnSharedPreferenceChangeListener, SensorListener {
    public final LiveWallpaperService service;
    public GlRenderer renderer;
    public SensorMonitor sensorMonitor;
    public SharedPreferences preferences;
    public ReceiverDispatcher wallpaperReceiver;
    public PowerSaveReceiver powerSaveReceiver;
    /**
     * powerSaverEnabled mirrors the power_saver preference; inPowerSaveMode holds the system
     * power-save state as last read.
     */
    public boolean powerSaverEnabled = false;
    public boolean inPowerSaveMode = false;

    public ParallaxWallpaperEngine(LiveWallpaperService service) {
        super(service);
        this.service = service;
    }

    @Override
    public void onSensorChanged(float[] values) {
        // Orientation 2 is landscape. There, x takes the second reading and y the negated first;
        // in portrait, x takes the first reading and y the negated second.
        int orientation = this.service.getResources().getConfiguration().orientation;
        float xo;
        float yo;
        if (orientation == 2) {
            xo = values[1];
            yo = -values[0];
            this.renderer.updateTilt(xo, yo);
        } else {
            xo = values[0];
            yo = -values[1];
            this.renderer.updateTilt(xo, yo);
        }
    }

    @Override
    public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
        if (this.isPreview()) {
        }

    }

    @Override
    public void onVisibilityHint(boolean isVisible) {
    }

    // Stops listening to the sensor if it is registered
    public final void unregisterSensor() {
        // Relies on sensorMonitor, which onCreate creates; the flag lets onDestroy call this even
        // after a visibility change has already unregistered.
        if (!sensorMonitor.registered) return;
        sensorMonitor.sensorManager.unregisterListener(sensorMonitor);
        sensorMonitor.registered = false;
    }

    @Override
    public void onCreate(SurfaceHolder holder) {
        super.onCreate(holder);
        // A set glThread means setup has already run; each such path reports an illegal state
        // instead of building a second renderer.
        if (this.glThread == null) {
            this.contextClientVersion = 2;
            ConfigChooser chooser = new ConfigChooser(8, 8, 8, 0, 2);
            if (this.glThread == null) {
                this.configChooser = chooser;
                this.renderer = new GlRenderer(this.service, this);
                // Both sensitivities default to 0.5 when the preference is unset.
                this.renderer.sensitivityX = this.service.getSharedPreferences("parallax_pref_name", Context.MODE_PRIVATE)
                        .getFloat("parallax_wallpaper_sensitivity_x", 0.5F);
                this.renderer.sensitivityY = this.service.getSharedPreferences("parallax_pref_name", Context.MODE_PRIVATE)
                        .getFloat("parallax_wallpaper_sensitivity_y", 0.5F);
                ArrayList picUrls = new ArrayList<>();
                PrefUtils.readList(picUrls, this.service.getSharedPreferences("parallax_pref_name", Context.MODE_PRIVATE), "picURL");
                this.renderer.picUrls = picUrls;
                ArrayList stickerPaths = new ArrayList<>();
                PrefUtils.readList(stickerPaths, this.service.getSharedPreferences("parallax_pref_name", Context.MODE_PRIVATE), "stickerPaths");
                GlRenderer renderer = this.renderer;
                renderer.stickerPaths = stickerPaths;
                // Set only after both lists are assigned to the renderer.
                renderer.reloadRequested = true;
                // The defaults below fill only the EGL pieces that are still unset; the context
                // factory takes the same client version 2 set above.
                if (this.glThread == null) {
                    if (this.configChooser == null) {
                        int version = this.contextClientVersion;
                        ConfigChooser fallbackChooser = new SimpleConfigChooser(4, 4, 4, 16, version);
                        fallbackChooser.redSize = 5;
                        fallbackChooser.greenSize = 6;
                        fallbackChooser.blueSize = 5;
                        this.configChooser = fallbackChooser;
                    }
                    if (this.contextFactory == null) {
                        int version = this.contextClientVersion;
                        EglContextFactory factory = new EglContextFactory();
                        factory.clientVersion = version;
                        this.contextFactory = factory;
                    }
                    if (this.surfaceFactory == null) {
                        this.surfaceFactory = new EglWindowSurfaceFactory();
                    }
                    this.glThread = new RenderThread(renderer, this.configChooser, this.contextFactory, this.surfaceFactory);
                    this.glThread.start();
                    RenderThread thread = this.glThread;
                    // renderMode is written under the thread's lock, the same lock that
                    // requestRender and onTouchEvent use to signal the thread.
                    synchronized (thread.lock) {
                        thread.renderMode = 0;
                    }
                    this.sensorMonitor = new SensorMonitor(this.service, this);
                    this.preferences = PreferenceManager.getDefaultSharedPreferences(this.service);
                    this.preferences.registerOnSharedPreferenceChangeListener(this);
                    // power_saver defaults to true and powerSaverEnabled starts false, so with the
                    // default value the first pass turns power saving on.
                    boolean powerSaver = this.preferences.getBoolean("power_saver", true);
                    Context context = this.service;
                    if (this.powerSaverEnabled != powerSaver) {
                        this.powerSaverEnabled = powerSaver;
                        PowerManager powerManager = (PowerManager) context.getSystemService("power");
                        if (this.powerSaverEnabled) {
                            // Registered on the application context, the same context onDestroy
                            // unregisters from; registration failures are ignored.
                            this.powerSaveReceiver = new PowerSaveReceiver(this, powerManager);
                            IntentFilter filter = new IntentFilter();
                            filter.addAction("android.os.action.POWER_SAVE_MODE_CHANGED");
                            try {
                                ReceiverCompat.registerReceiver(context.getApplicationContext(), this.powerSaveReceiver, filter, Context.RECEIVER_EXPORTED);
                            } catch (Exception e) {
                            }
                            // If the device is already in power-save mode while visible, the
                            // sensor is dropped and both offsets and the tilt are reset to zero,
                            // since sin(0) is 0.
                            if ((this.inPowerSaveMode = powerManager.isPowerSaveMode()) && isVisible()) {
                                unregisterSensor();
                                GlRenderer current = this.renderer;
                                current.offsetX = (float) Math.sin(0.0);
                                current.offsetY = (float) Math.sin(0.0);
                                this.renderer.updateTilt(0.0F, 0.0F);
                            }
                        } else {
                            try {
                                context.unregisterReceiver(this.powerSaveReceiver);
                            } catch (Exception e) {
                            }
                            if ((this.inPowerSaveMode = powerManager.isPowerSaveMode()) && isVisible()) {
                                SensorMonitor monitor = this.sensorMonitor;
                                if (!monitor.registered) {
                                    monitor.sensorManager.registerListener(monitor, monitor.sensor, 1);
                                    monitor.registered = true;
                                }
                            }
                        }
                    }
                    // Listens for the setWallpaper broadcast action; a registration failure is
                    // printed and setup still completes.
                    this.wallpaperReceiver = new ReceiverDispatcher(this, 21);
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("setWallpaper");
                    try {
                        ReceiverCompat.registerReceiver(this.service.getApplicationContext(), this.wallpaperReceiver, filter, Context.RECEIVER_EXPORTED);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                WeekField.throwIllegalState("setRenderer has already been called for this instance.");
                return;
            }
            WeekField.throwIllegalState("setRenderer has already been called for this instance.");
            return;
        }
        WeekField.throwIllegalState("setRenderer has already been called for this instance.");
    }

    @Override
    public void onDestroy() {
        // Teardown undoes onCreate; each unregister swallows failures, because a receiver may
        // never have been registered.
        Context context = this.service.getApplicationContext();
        unregisterSensor();
        try {
            context.unregisterReceiver(this.powerSaveReceiver);
        } catch (Exception ex) {
        }

        this.preferences.unregisterOnSharedPreferenceChangeListener(this);
        if (this.renderer != null) {
            // cancel(true) may interrupt a running animation task before the renderer's executor
            // is shut down.
            Future task = this.renderer.animationTask;
            if (task != null) {
                task.cancel(true);
            }

            this.renderer.executor.shutdown();
        }

        if (this.wallpaperReceiver != null) {
            try {
                context.unregisterReceiver(this.wallpaperReceiver);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // The superclass teardown runs last, after the engine's own resources are released.
        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
    }

    @Override
    public void onTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);
        // MotionEvent.obtain makes a copy because the framework may recycle ev once this returns,
        // while the copy is used later on the render thread.
        MotionEvent eventCopy = MotionEvent.obtain(ev);
        UiActionRunnable renderRunnable = new UiActionRunnable(this, eventCopy);
        RenderThread thread = this.glThread;
        // The event queue is guarded by the thread's monitor. hasPendingEvents and notifyAll then
        // go through lock to wake the render loop, so the two locks are always taken in that
        // order.
        synchronized (thread) {
            thread.eventQueue.add(renderRunnable);
            synchronized (thread.lock) {
                thread.hasPendingEvents = true;
                thread.lock.notifyAll();
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // When the saver is on and power-save mode is active, the sensor stays off and only the
        // animation follows visibility.
        if (this.powerSaverEnabled && inPowerSaveMode) {
            if (visible) {
                this.renderer.startAnimation();
            } else if (this.renderer.animationTask != null) {
                this.renderer.animationTask.cancel(true);
            }

        } else {
            if (visible) {
                SensorMonitor monitor = this.sensorMonitor;
                if (!monitor.registered) {
                    // Rate 1 is SensorManager.SENSOR_DELAY_GAME; the registered flag prevents a
                    // double registration.
                    monitor.sensorManager.registerListener(monitor, monitor.sensor, 1);
                    monitor.registered = true;
                }
                this.renderer.startAnimation();
            } else {
                unregisterSensor();
                if (this.renderer.animationTask != null) {
                    this.renderer.animationTask.cancel(true);
                }

            }

        }
    }

    @Override
    public void requestRender() {
        RenderThread thread = this.glThread;
        // Setting the flag and calling notifyAll under the shared lock wakes the render thread
        // waiting on that lock.
        synchronized (thread.lock) {
            thread.renderRequested = true;
            thread.lock.notifyAll();
        }
    }
}
