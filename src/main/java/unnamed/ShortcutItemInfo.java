/*
 * Adapts a pin-shortcut request into a config item for AddItemActivity. The component pairs the
 * shortcut's package with a fixed class name, and the user comes from the shortcut's user handle.
 * The label comes from the shortcut's short label. The icon is fetched from LauncherApps using a
 * size taken from the first non-zero source in a chain of fallbacks.
 */
package unnamed;

import android.content.ComponentName;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Drawable;

import com.norsalix.launcher.compat.PinItemRequestCompat;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.dragndrop.AddItemActivity;

public final class ShortcutItemInfo extends ShortcutConfigInfo {

    public final AddItemActivity activity;

    public final ShortcutInfo shortcutInfo;

    public ShortcutItemInfo(PinItemRequestCompat request, AddItemActivity activity) {
        super();
        // request.getShortcutInfo() is read three times, once each for the component, the user and
        // the stored field.
        componentName = new ComponentName(request.getShortcutInfo().getPackage(), "pinned-shortcut");
        user = AnalyticsTracker.fromUser(request.getShortcutInfo().getUserHandle());
        this.shortcutInfo = request.getShortcutInfo();
        this.activity = activity;
    }

    @Override
    public final Drawable getIcon() {
        LauncherAppState app = LauncherAppState.getInstance(activity);
        DeviceProfile profile;
        // Size sources are tried in order, each only when the one before gave zero: the device
        // profile, FeatureFlags2.defaultIconSize, the app_icon_size dimension truncated to int,
        // and finally 144. Example: no profile, a zero default and a zero dimension give 144.
        int iconSizePx = app.profileHolder != null && (profile = app.profileHolder.value) != null ? profile.iconSizePx : 0;
        if (iconSizePx == 0) iconSizePx = FeatureFlags2.defaultIconSize;
        if (iconSizePx == 0) iconSizePx = (int) activity.getResources().getDimension(R.dimen.app_icon_size);
        if (iconSizePx == 0) iconSizePx = 144;

        LauncherApps launcherApps = activity.getSystemService(LauncherApps.class);
        return launcherApps.getShortcutIconDrawable(shortcutInfo, iconSizePx);
    }

    @Override
    public final CharSequence getLabel() {
        return shortcutInfo.getShortLabel();
    }

}
