/*
 * Static wrappers for Notification builder calls of API level 26, so they run only on 26 or later.
 * Each fixes one setting: a builder bound to a channel, no badge icon, no settings text, no
 * shortcut id, no timeout and alerts for every member of a group.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;

public final class NotificationApi26 {
    public static Notification.Builder createBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    public static void setBadgeIconType(Notification.Builder builder) {
        builder.setBadgeIconType(Notification.BADGE_ICON_NONE);
    }

    public static void setSettingsText(Notification.Builder builder) {
        builder.setSettingsText(null);
    }

    public static void setShortcutId(Notification.Builder builder) {
        builder.setShortcutId(null);
    }

    public static void setTimeoutAfter(Notification.Builder builder) {
        // A zero timeout means the notification is not cancelled after a set time.
        builder.setTimeoutAfter(0L);
    }

    public static void setGroupAlertBehavior(Notification.Builder builder) {
        builder.setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
    }
}
