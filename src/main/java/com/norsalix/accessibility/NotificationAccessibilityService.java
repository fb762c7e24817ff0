/*
 * Turns system accessibility events into "CHANGE_NOTIFICATION" broadcasts for the launcher. Window
 * state changes send a package name with a clean-icon flag. Notification changes send the package,
 * icon id, text and large icon. The per-instance flag ignoreNextPhoneEvent links the two paths:
 * after a phone notification is forwarded, the next phone window change sends nothing. The static
 * isConnected follows the service's connect, interrupt and unbind callbacks.
 */
package com.norsalix.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.accessibility.AccessibilityEvent;

public class NotificationAccessibilityService extends AccessibilityService {
    // Set after a phone notification was forwarded, so the next phone window change does not clear it
    private boolean ignoreNextPhoneEvent = false;

    /**
     * Public and static so it can be read without a service reference; set true in
     * onServiceConnected and false by onInterrupt, onUnbind and stopNotificationService.
     */
    public static boolean isConnected;

    public static void stopNotificationService(Context context) {
        Intent intent = new Intent(context, NotificationAccessibilityService.class);
        isConnected = false;
        context.stopService(intent);
    }

    @Override // android.accessibilityservice.AccessibilityService
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // 32 is AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED; a window from a package coming
        // forward asks the launcher to clear that package's notification icon.
        if (event.getEventType() == 32) {
            try {
                // A null package makes pkg.equals throw, and the empty catch swallows it, so no
                // broadcast is sent for that event.
                String pkg = (String) event.getPackageName();
                // Consumes the flag set below, so one phone window change is skipped for each
                // forwarded phone notification.
                if (pkg.equals("com.android.phone") && this.ignoreNextPhoneEvent) {
                    this.ignoreNextPhoneEvent = false;
                } else {
                    Intent intent = new Intent("com.norsalix.launcher.accessibility.CHANGE_NOTIFICATION");
                    intent.putExtra("extra_notification_package", pkg);
                    intent.putExtra("extra_notification_icon_clean", true);
                    getApplicationContext().sendBroadcast(intent);
                }
            } catch (Exception e) {
            }
        } else if (event.getEventType() == 64) {
            // 64 is TYPE_NOTIFICATION_STATE_CHANGED; events whose parcelable data is not a
            // Notification are ignored.
            String pkg = (String) event.getPackageName();
            Parcelable data = event.getParcelableData();
            if (data instanceof Notification) {
                Notification notification = (Notification) data;
                try {
                    if (pkg.equals("com.android.phone")) {
                        // Phone notifications are forwarded only when their icon equals this fixed
                        // resource id; any other phone notification returns without touching the
                        // flag.
                        if (notification.icon != 2130837687) return;
                        ignoreNextPhoneEvent = true;
                    }
                    Bitmap bitmap = notification.largeIcon;
                    Intent intent2 = new Intent("com.norsalix.launcher.accessibility.CHANGE_NOTIFICATION");
                    // setPackage limits delivery of this broadcast to receivers in this app's own
                    // package.
                    intent2.setPackage(getPackageName());
                    intent2.putExtra("extra_notification_package", pkg);
                    intent2.putExtra("extra_notification_icon_id", notification.icon);
                    // getText() is a list, so toString gives its bracketed form, e.g. a single
                    // entry "Missed call" becomes "[Missed call]".
                    intent2.putExtra("extra_notification_text", event.getText().toString());
                    // The large icon, which may be null, is nested in a Bundle, so receivers read
                    // "extra_notification" first and then "extra_notification_large_bitmap" from
                    // it.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("extra_notification_large_bitmap", bitmap);
                    intent2.putExtra("extra_notification", bundle);
                    getApplicationContext().sendBroadcast(intent2);
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override // android.accessibilityservice.AccessibilityService
    public void onInterrupt() {
        isConnected = false;
    }

    @Override // android.accessibilityservice.AccessibilityService
    protected void onServiceConnected() {
        isConnected = true;
    }

    @Override // android.accessibilityservice.AccessibilityService
    public boolean onUnbind(Intent intent) {
        isConnected = false;
        return super.onUnbind(intent);
    }
}
