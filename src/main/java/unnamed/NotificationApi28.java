/*
 * Static wrapper for an API 28 call that gives an action no semantic meaning.
 */
package unnamed;

import android.app.Notification;

public final class NotificationApi28 {
    public static void setSemanticAction(Notification.Action.Builder builder) {
        builder.setSemanticAction(Notification.Action.SEMANTIC_ACTION_NONE);
    }
}
