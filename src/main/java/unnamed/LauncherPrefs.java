/*
 * Reads and writes a few launcher settings, some through DeviceUtils and some directly in the
 * default shared preferences under keys that end in a layout or item id.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public final class LauncherPrefs {
    public static int getFolderPreviewStyle(Context context) {
        return DeviceUtils.getFolderPreviewStyleIndex(context);
    }

    public static String[] getPrivateFolderItems(Context context) {
        String apps = DeviceUtils.getPrivateFolderApps(context);
        // A null or empty string gives an empty array. "a;b;" gives two items, because split drops
        // trailing empty parts.
        return TextUtils.isEmpty(apps) ? new String[0] : apps.split(";");
    }

    public static void setHotseatCount(int count, long layoutId, Context context) {
        // apply saves in the background, and each layout id keeps its own count key.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("pref_hotseat_count_" + layoutId, count).apply();
    }

    public static String getGestureAction(Context context, long itemId) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_item_gesture_action_" + itemId, "");
    }
}
