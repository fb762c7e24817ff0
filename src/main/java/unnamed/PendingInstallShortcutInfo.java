package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;

/**
 * A shortcut waiting to be put on the desktop: the request, its name, what it launches and its
 * icon.
 */
public final class PendingInstallShortcutInfo {
    public final Intent data;
    public final String name;
    public final Intent launchIntent;
    public Bitmap icon;

    public PendingInstallShortcutInfo(Intent data, String name, Intent launchIntent) {
        this.data = data;
        this.name = name;
        this.launchIntent = launchIntent;
    }
}
