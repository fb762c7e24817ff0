/*
 * Static wrappers for API 29 calls. An action is marked not contextual, system-generated
 * contextual actions are allowed as asked, and bubble metadata is cleared.
 */
package unnamed;

import android.app.Notification;

public final class NotificationApi29 {
    public static void setContextual(Notification.Action.Builder builder) {
        builder.setContextual(false);
    }

    public static void setAllowSystemGeneratedContextualActions(Notification.Builder builder, boolean allow) {
        builder.setAllowSystemGeneratedContextualActions(allow);
    }

    public static void setBubbleMetadata(Notification.Builder builder) {
        builder.setBubbleMetadata(null);
    }
}
