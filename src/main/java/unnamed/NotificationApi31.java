/*
 * Static wrapper for an API 31 call: the action needs no device unlock.
 */
package unnamed;

import android.app.Notification;

public final class NotificationApi31 {
    public static void setAuthenticationRequired(Notification.Action.Builder builder) {
        builder.setAuthenticationRequired(false);
    }
}
