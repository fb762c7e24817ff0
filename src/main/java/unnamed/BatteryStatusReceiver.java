/*
 * Updates floating-window widgets from battery broadcasts by reading the status, level and scale
 * extras. It acts on a change of charging state only while service.switch3Enabled is set. In that
 * case it shows the battery container, swaps the music or shape window for the notification
 * window, and records the new state. The percentage text is refreshed on every broadcast. The
 * receiver shares the service's views and window manager, and its charging flag persists between
 * broadcasts.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.collection.widgetbox.widgets.FloatingWindowService;

public final class BatteryStatusReceiver extends BroadcastReceiver {
    public final FloatingWindowService service;
    public final WindowManager.LayoutParams layoutParams;
    /**
     * Starts false, so a first broadcast reporting not charging causes no swap. It is updated only
     * inside the switch3Enabled branch.
     */
    public boolean charging = false;

    public BatteryStatusReceiver(FloatingWindowService service, WindowManager.LayoutParams params) {
        this.service = service;
        this.layoutParams = params;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        FloatingWindowService service = this.service;

        int status = intent.getIntExtra("status", -1);
        // 2 = charging, 5 = full
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        if (isCharging != charging && service.switch3Enabled) {
            service.musicContainer.setVisibility(View.GONE);
            service.messagesContainer.setVisibility(View.GONE);
            service.batteryContainer.setVisibility(View.VISIBLE);

            TextView batteryStatus = service.batteryStatus;
            if (isCharging) {
                batteryStatus.setText("charging");
            } else {
                batteryStatus.setText("not charging");
            }

            charging = isCharging;

            // The music window is removed when it is attached; only otherwise is the shape window
            // removed, if attached. At most one window leaves before the notification window is
            // added.
            if (service.musicLayout == null || !service.musicLayout.isAttachedToWindow()) {
                View layout = service.shapeLayout;
                if (layout != null && layout.isAttachedToWindow()) {
                    WindowManager windowManager = service.windowManager;
                    View view = service.shapeLayout;
                    windowManager.removeView(view);
                }
            } else {
                WindowManager windowManager = service.windowManager;
                View view = service.musicLayout;
                windowManager.removeView(view);
            }

            View notificationLayout = service.notificationLayout;
            // Adding only when detached keeps the same view from being added to the window manager
            // twice.
            if (notificationLayout != null && !notificationLayout.isAttachedToWindow()) {
                WindowManager windowManager = service.windowManager;
                WindowManager.LayoutParams layoutParams = this.layoutParams;
                windowManager.addView(service.notificationLayout, layoutParams);
                FloatingWindowService.applyWindowLayout(service, service.notificationLayout);
            }
        }

        int level = intent.getIntExtra("level", -1);
        int scale = intent.getIntExtra("scale", -1);

        // Integer division truncates: level 7 and scale 9 give 700 / 9 = 77, which is shown as 77
        // followed by "%".
        int percentage = level * 100 / scale;
        String string = KeyUtils.concat(percentage, "%");
        service.batteryText.setText(string);
    }
}
