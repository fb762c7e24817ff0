/*
 * Mutable fields of one notification action. Generated replies and showing a user interface
 * default to true; the other fields start as null or zero.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public final class NotificationAction {
    public IconCompat icon;
    public int iconResId;
    public CharSequence title;
    public PendingIntent actionIntent;
    public Bundle extras;
    public boolean allowGeneratedReplies = true;
    public boolean showsUserInterface = true;
}
