package com.norsalix.launcher.setting.prefs;

import android.content.Context;

import unnamed.DeviceUtils;
import unnamed.PrefsHelper;

/**
 * The icon shape settings: the chosen shape, whether shapes are used, and the colour mode the
 * settings screens follow.
 */
public final class IconShapePrefs {

    /** The stored shape name, "none" when no shape was chosen. */
    public static String getIconShape(Context context) {
        return DeviceUtils.getIconShapeName(context);
    }

    public static void setIconShape(Context context, String shape) {
        PrefsHelper.get(context).putString(PrefsHelper.getName(context), "internal_icon_shape", shape);
    }

    public static boolean isIconShapeSwitchChecked(Context context) {
        return DeviceUtils.isIconShapeEnabled(context);
    }

    /** "dark", "light" or "auto". */
    public static String getLauncherTheme(Context context) {
        return DeviceUtils.getColorMode(context);
    }
}
