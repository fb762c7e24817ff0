/*
 * Static wrappers for Notification builder calls added in API level 24, so they run only on 24 or
 * later; remote input history is always cleared.
 */
package unnamed;

import android.app.Notification;

public final class NotificationApi24 {
    public static void setAllowGeneratedReplies(Notification.Action.Builder builder, boolean allow) {
        builder.setAllowGeneratedReplies(allow);
    }

    public static void setRemoteInputHistory(Notification.Builder builder) {
        builder.setRemoteInputHistory((CharSequence[]) null);
    }
}
