/*
 * Holds one shortcut's title, icon, package, component, source drawable, user, intent and
 * selection flag. The no-argument constructor leaves the object references null and selected
 * false.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.os.UserHandle;

import java.util.ArrayList;

public final class ShortcutInfo2 {
    public String title;
    public Bitmap icon;
    public String packageName;
    public ComponentName componentName;
    public Drawable sourceDrawable;
    public UserHandle user;
    public boolean selected;
    public Intent intent;

    public ShortcutInfo2() {}

    public ShortcutInfo2(String title, Bitmap icon, String packageName, UserHandle user, Intent intent, ComponentName componentName) {
        this.title = title;
        this.icon = icon;
        this.packageName = packageName;
        this.user = user;
        this.intent = intent;
        this.componentName = componentName;

        // When no user is given and FeatureFlags.supportsUserHandles is set, the current process's
        // user handle fills in; otherwise user may stay null.
        if (user == null && FeatureFlags.supportsUserHandles) {
            this.user = Process.myUserHandle();
        }
    }

    @Override
    public final String toString() {
        // The text always reports sourceColor as -1 and realmono as false, since no fields back
        // them.
        return "ShortcutInfo{"
                + "mIntent=" + intent
                + ", mTitle='" + title + '\''
                + ", mIcon=" + icon
                + ", mPackageName='" + packageName + '\''
                + ", mComponentName=" + componentName
                + ", sourceDrawable=" + sourceDrawable
                + ", sourceColor=" + -1
                + ", realmono=" + false
                + ", mUserHandle=" + user
                + ", mSelected=" + selected
                + '}';
    }

    /**
     * Static, so one cache and one shortcut list are shared by all instances; nothing in this
     * class writes them.
     */
    public static ShortcutCache sCache;
    public static final ArrayList sShortcuts = new ArrayList();
}
