/*
 * Builds the extras Intent for a home-screen shortcut. An inner Intent for the target activity,
 * tagged with a data URI, is packed with the shortcut's label and icon resource under the
 * android.intent.extra.shortcut keys. The icon and label resource ids are kept alongside. Any
 * exception while building leaves intent null, so callers must check it before use.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.ShortcutActivity;

public final class ShortcutIntentBuilder {
    public final Intent intent;
    public final int iconRes;
    public final int labelRes;

    public ShortcutIntentBuilder(ShortcutActivity activity, int iconRes, String action, int labelRes) {
        this(activity, Launcher.class, iconRes, action, labelRes);
    }

    public ShortcutIntentBuilder(ShortcutActivity activity, Class<?> cls, int iconRes, String action, int labelRes) {
        this.iconRes = iconRes;
        this.labelRes = labelRes;
        Intent intent = null;
        try {
            Intent intent2 = new Intent(activity, cls);
            Intent.ShortcutIconResource fromContext = Intent.ShortcutIconResource.fromContext(activity, iconRes);
            intent = new Intent();
            intent2.setData(Uri.parse("com.norsalix.launcher.cool://".concat(action)));
            intent.putExtra("android.intent.extra.shortcut.INTENT", intent2);
            // getString resolves the label now, so an unknown labelRes throws into the catch and
            // leaves intent null.
            intent.putExtra("android.intent.extra.shortcut.NAME", activity.getString(labelRes));
            intent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", fromContext);
        } catch (Exception e) {
            // Leaves the intent null when the shortcut cannot be built.
        }
        this.intent = intent;
    }
}
