/*
 * Caches once, at class load, whether the device runs KitKat or later.
 */
package unnamed;

import android.os.Build;

public final class SdkVersions {
    public static final boolean atLeastKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
}
