/*
 * Runs the overlay sidebar as a started service that owns two windows kept in one MultiHolder. The
 * data slot holds a SidebarOverlay, shown and hidden through showOverlay and hideOverlay, and the
 * extra slot holds a SidebarSwitchOverlay built from the drag-handle drawables. onCreate builds
 * both, registers RecentsReceiver for the app's show, hide, toggle and handle actions plus
 * screen-off and shutdown, loads preferences, attaches the handle if enabled and sets the static
 * running flag. onDestroy undoes these steps. Configuration changes hide the sidebar, may stop and
 * restart the service, and re-lay out any window that is still attached.
 */
package com.norsalix.sidebar;

import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norsalix.launcher.cool.R;

import java.util.List;

import unnamed.ClickDispatcher2;
import unnamed.MultiHolder;
import unnamed.OverlayTask;
import unnamed.OverlayTouchListener;
import unnamed.PrefsChangeListener;
import unnamed.ReceiverCompat;
import unnamed.SidebarOverlay;
import unnamed.SidebarSettings;
import unnamed.SidebarSwitchOverlay;

@Deprecated
public class SwitchService extends Service {
    /**
     * Created and registered in onCreate; the service also calls its hideOverlay directly from
     * onConfigurationChanged and onDestroy.
     */
    public RecentsReceiver recentsReceiver;
    public SharedPreferences prefs;
    /**
     * Set by the handle show and hide broadcasts; onConfigurationChanged reads it to decide
     * whether the service stops and restarts itself.
     */
    public boolean handleShown;

    /**
     * Static, so it is shared by every instance: true from the last step of onCreate until
     * onDestroy.
     */
    public static boolean running;
    public PrefsChangeListener prefListener;
    /**
     * The casts throughout rely on data being the SidebarOverlay and extra being the
     * SidebarSwitchOverlay, both set in onCreate.
     */
    public MultiHolder overlayController;

    public SidebarSettings settings;

    public class RecentsReceiver extends BroadcastReceiver {
        public static final int defaultFlag = 0;

        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            boolean originalState = running;
            // Show and hide act only when the sidebar is not already in the requested state, so
            // duplicate broadcasts are ignored.
            if ("com.norsalix.launcher.toucher.ACTION_SHOW_OVERLAY".equals(action)) {
                if (!((SidebarOverlay) overlayController.data).shown) {
                    System.currentTimeMillis();
                    showOverlay();
                }
            } else if ("com.norsalix.launcher.toucher.ACTION_HIDE_OVERLAY".equals(action)) {
                if (((SidebarOverlay) overlayController.data).shown) {
                    hideOverlay();
                }
            } else if ("com.norsalix.launcher.toucher.ACTION_HANDLE_SHOW".equals(action)) {
                // The flag records the request even when the handle is disabled in settings, in
                // which case no window is added.
                handleShown = true;
                if (settings.handleEnabled) {
                    ((SidebarSwitchOverlay) overlayController.extra).addOverlay();
                }
            } else if ("com.norsalix.launcher.toucher.ACTION_HANDLE_HIDE".equals(action)) {
                // Removal does not check handleEnabled, so the handle comes down whatever the
                // settings say.
                handleShown = false;
                ((SidebarSwitchOverlay) overlayController.extra).removeOverlay();
            } else if ("com.norsalix.launcher.toucher.ACTION_TOGGLE_OVERLAY".equals(action)) {
                if (((SidebarOverlay) overlayController.data).shown) {
                    hideOverlay();
                } else {
                    showOverlay();
                }
            } else if (!Intent.ACTION_SHUTDOWN.equals(action) && Intent.ACTION_SCREEN_OFF.equals(action)) {
                sendBroadcast(new Intent("com.norsalix.launcher.toucher.ACTION_HIDE_OVERLAY").setPackage("com.norsalix.launcher.cool"));
            }
        }

        /**
         * The unlocked check skips locking when the sidebar is already hidden. The second check
         * under the overlay's monitor keeps two concurrent callers from both hiding it.
         */
        public final void hideOverlay() {
            MultiHolder holder = overlayController;
            if (((SidebarOverlay) holder.data).shown) {
                SidebarOverlay recentsOverlay = (SidebarOverlay) holder.data;
                synchronized (recentsOverlay) {
                    if (recentsOverlay.shown) {
                        // shown is cleared before the slide or hide begins, so a show request
                        // arriving during the animation sees the sidebar as hidden.
                        recentsOverlay.shown = false;
                        if (recentsOverlay.layoutConfig.animateEnabled) {
                            recentsOverlay.animateSlide(false);
                        } else {
                            recentsOverlay.hideSidebar();
                        }
                    }
                }
            }
        }

        /**
         * Uses the same check-then-lock pattern as hideOverlay; on the first show overlayFrame is
         * null, so the view is built once and then reused through restoreView on later shows.
         */
        public final void showOverlay() {
            MultiHolder holder = overlayController;
            if (!((SidebarOverlay) holder.data).shown) {
                SidebarOverlay recentsOverlay = (SidebarOverlay) holder.data;
                synchronized (recentsOverlay) {
                    if (!recentsOverlay.shown) {
                        if (recentsOverlay.overlayFrame == null) {
                            recentsOverlay.createView();
                        }
                        recentsOverlay.restoreView();
                        System.currentTimeMillis();
                        try {
                            // Each attach gets fresh layout params from createLayoutParams.
                            // WindowManager throws if the frame is still attached from an earlier
                            // show, which the catch below handles.
                            recentsOverlay.windowManager.addView(recentsOverlay.overlayFrame, recentsOverlay.createLayoutParams());
                        } catch (Exception e) {
                            // Retry after detaching a view that is still attached
                            if (recentsOverlay.overlayFrame.getParent() != null) {
                                recentsOverlay.windowManager.removeView(recentsOverlay.overlayFrame);
                            }
                            // The retry is not wrapped, so a second failure leaves this method
                            // with the exception.
                            recentsOverlay.windowManager.addView(recentsOverlay.overlayFrame, recentsOverlay.createLayoutParams());
                        }
                        // With animation enabled the sidebar slides in; otherwise it is shown at
                        // once.
                        if (recentsOverlay.layoutConfig.animateEnabled) {
                            recentsOverlay.animateSlide(true);
                        } else {
                            recentsOverlay.showSidebar();
                        }
                    }
                }
            }
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // A failure while hiding is swallowed, so the relayout below still runs.
        try {
            if (((SidebarOverlay) overlayController.data).shown) {
                recentsReceiver.hideOverlay();
            }
        } catch (Exception ignored) { }
        // Skipped until onCreate has finished and set running.
        if (running) {
            sendBroadcast(new Intent("com.norsalix.launcher.toucher.ACTION_HIDE_OVERLAY").setPackage("com.norsalix.launcher.cool"));
            // The service is stopped and restarted only when the handle had been shown.
            if (handleShown) {
                Intent intent = new Intent(this, SwitchService.class);
                intent.setPackage("com.norsalix.launcher.cool");
                if (running) {
                    stopService(intent);
                }
                // From Android O on, the service is only restarted while the app process is in the foreground
                boolean restart = Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
                if (!restart) {
                    // On API 26 and later, startService throws IllegalStateException when the app
                    // is in the background. The loop therefore restarts only if a process named
                    // after the package is at foreground or foreground-service importance. A null
                    // manager or process list leaves restart false, so the service stays stopped.
                    ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                    if (activityManager != null) {
                        List<ActivityManager.RunningAppProcessInfo> services = activityManager.getRunningAppProcesses();
                        if (services != null) {
                            String packageName = "com.norsalix.launcher.cool";
                            for (int i = 0; i < services.size(); i++) {
                                ActivityManager.RunningAppProcessInfo service = services.get(i);
                                if (packageName.equals(service.processName) && (service.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || service.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE)) {
                                    restart = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                if (restart) {
                    startService(intent);
                }
            }
            // A sidebar that is still shown gets new layout params for the new configuration;
            // failures are ignored.
            MultiHolder holder = overlayController;
            SidebarOverlay dragOverlay = (SidebarOverlay) holder.data;
            if (dragOverlay.shown) {
                try {
                    dragOverlay.windowManager.updateViewLayout(dragOverlay.overlayFrame, dragOverlay.createLayoutParams());
                } catch (Exception ignored) { }
            }
            SidebarSwitchOverlay switchOverlay = (SidebarSwitchOverlay) holder.extra;
            // The handle is re-laid out only while attached; this call is not wrapped, so an
            // exception here reaches the caller.
            if (switchOverlay.mAttached) {
                switchOverlay.mWindowManager.updateViewLayout(switchOverlay.mOverlay, switchOverlay.buildLayoutParams());
            }
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.settings = SidebarSettings.getInstance(this);
        // Receives the sidebar overlay in data and the handle overlay in extra before it is
        // published to overlayController.
        MultiHolder multiHolder = new MultiHolder(13, false);
        SidebarSettings.getInstance(this);
        SidebarOverlay recentsOverlay = new SidebarOverlay();
        new Handler();
        recentsOverlay.service = this;
        recentsOverlay.windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        recentsOverlay.layoutConfig = SidebarSettings.getInstance(this);
        recentsOverlay.layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        multiHolder.data = recentsOverlay;
        // Back-reference, so the overlay can reach the holder and, through it, the handle overlay.
        recentsOverlay.controller = multiHolder;

        SidebarSwitchOverlay sidebarOverlay = new SidebarSwitchOverlay();
        sidebarOverlay.mArray = new float[2];
        sidebarOverlay.mRevArray = new float[2];
        sidebarOverlay.mEnabled = true;
        sidebarOverlay.mResetTask = new OverlayTask(sidebarOverlay, 0);
        sidebarOverlay.mInterpolator = new LinearInterpolator();
        sidebarOverlay.mHideTask = new OverlayTask(sidebarOverlay, 1);
        sidebarOverlay.mValue = new int[4];
        sidebarOverlay.mSize = -1;
        // Three horizontal scroll views, each with scrollbars hidden and holding one horizontal
        // LinearLayout row, are kept in mHSV.
        HorizontalScrollView[] scrollViews = new HorizontalScrollView[3];
        sidebarOverlay.mHSV = scrollViews;
        sidebarOverlay.mService = this;
        sidebarOverlay.mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        sidebarOverlay.mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        SidebarSettings overlaySettings = SidebarSettings.getInstance(this);
        sidebarOverlay.mConfig = overlaySettings;
        sidebarOverlay.mHandler = new Handler();
        for (int i = 0; i < 3; i++) {
            HorizontalScrollView scrollView = new HorizontalScrollView(this);
            scrollView.setHorizontalScrollBarEnabled(false);
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            scrollView.addView(row);
            scrollViews[i] = scrollView;
        }
        // Dragging is always allowed; the settings have no drag lock.
        sidebarOverlay.mFlagV = true;
        sidebarOverlay.mNormalIcon = getResources().getDrawable(R.drawable.drag_handle);
        sidebarOverlay.mFallbackIcon = getResources().getDrawable(R.drawable.drag_handle_overlay);
        // The platform touch slop in pixels, scaled for the screen's density.
        sidebarOverlay.mWidth = ViewConfiguration.get(this).getScaledTouchSlop();
        // Inflated with a null root, so the layout_ attributes on the root element of gesture_view
        // are ignored.
        FrameLayout gestureView = (FrameLayout) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.gesture_view, null, false);
        sidebarOverlay.mOverlay = gestureView;
        gestureView.setOnTouchListener(new OverlayTouchListener(sidebarOverlay, 0));
        gestureView.setOnClickListener(new ClickDispatcher2(sidebarOverlay, 17));
        ImageView handleView = new ImageView(this);
        sidebarOverlay.mIconView = handleView;
        handleView.setScaleType(ImageView.ScaleType.FIT_XY);
        handleView.setOnTouchListener(new OverlayTouchListener(sidebarOverlay, 1));
        // The handle image is sized from handleWidth and handleHeight as they stand before
        // loadPreferences runs below, and it is centred in the gesture frame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(overlaySettings.handleWidth, overlaySettings.handleHeight);
        params.gravity = Gravity.CENTER;
        gestureView.addView(handleView, params);
        // The icon choice depends on autoHideHandle; when auto-hide is off, mFlagW is also
        // cleared.
        if (overlaySettings.autoHideHandle) {
            sidebarOverlay.updateIcon(false);
        } else {
            sidebarOverlay.updateIcon(true);
            sidebarOverlay.mFlagW = false;
        }
        // The holder is stored in overlayController before the receiver is registered, so any
        // broadcast delivered after registration finds both overlays in place.
        multiHolder.extra = sidebarOverlay;
        this.overlayController = multiHolder;

        this.recentsReceiver = new RecentsReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.norsalix.launcher.toucher.ACTION_SHOW_OVERLAY");
        filter.addAction("com.norsalix.launcher.toucher.ACTION_HIDE_OVERLAY");
        filter.addAction("com.norsalix.launcher.toucher.ACTION_HANDLE_HIDE");
        filter.addAction("com.norsalix.launcher.toucher.ACTION_HANDLE_SHOW");
        filter.addAction("com.norsalix.launcher.toucher.ACTION_TOGGLE_OVERLAY");
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SHUTDOWN);
        // Registration is paired with unregisterReceiver in onDestroy.
        ReceiverCompat.registerReceiver(this, this.recentsReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        this.settings.loadPreferences(this, this.prefs);
        // Repeats the icon choice once loadPreferences has run on the settings.
        SidebarSwitchOverlay switchOverlay = (SidebarSwitchOverlay) this.overlayController.extra;
        if (switchOverlay.mConfig.autoHideHandle) {
            switchOverlay.updateIcon(false);
        } else {
            switchOverlay.updateIcon(true);
            switchOverlay.mFlagW = false;
        }
        // The handle window is attached only when enabled; otherwise removeOverlay is called.
        if (switchOverlay.mConfig.handleEnabled) {
            switchOverlay.addOverlay();
        } else {
            switchOverlay.removeOverlay();
        }
        this.prefListener = new PrefsChangeListener(this);
        this.prefs.registerOnSharedPreferenceChangeListener(this.prefListener);
        // Set last, so onConfigurationChanged skips its work until everything above is built.
        running = true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The sidebar is hidden before the receiver is unregistered; after that no broadcast can
        // show it again.
        if (((SidebarOverlay) overlayController.data).shown) {
            recentsReceiver.hideOverlay();
        }
        unregisterReceiver(this.recentsReceiver);
        ((SidebarSwitchOverlay) overlayController.extra).removeOverlay();
        this.prefs.unregisterOnSharedPreferenceChangeListener(this.prefListener);
        running = false;
    }

    /**
     * The intent is not read, so the null intent the platform passes when it recreates a sticky
     * service after a process kill does no harm. START_STICKY asks the platform to recreate the
     * service after such a kill.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }
}
