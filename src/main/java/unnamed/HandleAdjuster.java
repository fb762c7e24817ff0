/*
 * Lets the user reposition the sidebar handle by dragging an overlay view. start adds a coloured
 * view as an application panel window over the activity, sized and placed from SidebarSettings.
 * onTouch moves that view vertically within the screen, and update re-reads the stored position.
 * stop converts the window's y to a percent of screen height, commits it under a portrait or
 * landscape key, reloads the settings and removes the view. The active flag makes repeated start
 * or stop calls return early.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.norsalix.launcher.cool.R;
import com.norsalix.sidebar.SidebarSettingsActivity;

/**
 * Shows the sidebar's drag handle over the settings screen so the user can drag it up or down;
 * the new position is saved, as a percentage of the screen height, when adjusting stops.
 */
public final class HandleAdjuster implements View.OnTouchListener {
    public boolean active;
    private final SidebarSettingsActivity activity;
    private final SidebarSettings settings;
    private final WindowManager windowManager;
    private View handleView;
    private WindowManager.LayoutParams params;
    private float lastY;

    public HandleAdjuster(SidebarSettingsActivity activity) {
        this.activity = activity;
        this.settings = SidebarSettings.getInstance(activity);
        this.windowManager = activity.getWindowManager();
    }

    public void start() {
        if (active) {
            return;
        }
        // Loaded before the params are built, since the handle's width, height, side and start
        // come from these settings.
        settings.loadPreferences(activity, activity.prefs);
        handleView = new View(activity);
        handleView.setBackgroundColor(activity.getResources().getColor(R.color.theme_color_primary));
        handleView.setOnTouchListener(this);
        params = new WindowManager.LayoutParams(settings.handleWidth, settings.handleHeight,
                WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        // The panel window attaches to the activity's window through this token, which is null
        // until the decor view is attached.
        params.token = activity.getWindow().getDecorView().getWindowToken();
        place();
        windowManager.addView(handleView, params);
        active = true;
    }

    public void update() {
        if (!active) {
            return;
        }
        settings.loadHandlePosition(activity, activity.prefs);
        place();
        windowManager.updateViewLayout(handleView, params);
    }

    public void stop() {
        if (!active) {
            return;
        }
        // Cleared first, so update calls that arrive later return without touching the removed
        // view.
        active = false;
        int screenHeight = settings.getScreenHeight();
        // Example: y 480 on a 1600-pixel screen saves 30; place turns 30 back into 30 * 1600 / 100
        // = 480.
        int start = Math.round(params.y * 100f / screenHeight);
        // The landscape key is used only when the device is in landscape and the resource allows
        // the layout to transpose; otherwise the portrait value is written.
        boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                && activity.getResources().getBoolean(R.bool.hotseat_transpose_layout_with_orientation);
        activity.prefs.edit()
                .putInt(landscape ? "handle_pos_start_relative_land" : "handle_pos_start_relative_port", start)
                .commit();
        settings.loadPreferences(activity, activity.prefs);
        windowManager.removeView(handleView);
        handleView = null;
    }

    private void place() {
        // handleLocation 0 docks the handle on the left; any other value docks it on the right.
        params.gravity = Gravity.TOP | (settings.handleLocation == 0 ? Gravity.LEFT : Gravity.RIGHT);
        params.height = settings.handleHeight;
        params.y = settings.handleStart * settings.getScreenHeight() / 100;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Clamping keeps the whole handle on screen: y stays between 0 and the screen
                // height minus the handle height.
                int maxY = settings.getScreenHeight() - params.height;
                params.y = Math.max(0, Math.min(maxY, params.y + Math.round(event.getRawY() - lastY)));
                // lastY follows each event, so every step adds only the finger's movement since
                // the previous event.
                lastY = event.getRawY();
                windowManager.updateViewLayout(handleView, params);
                return true;
            // Returning true for every action keeps the rest of the gesture coming to this view.
            default:
                return true;
        }
    }
}
