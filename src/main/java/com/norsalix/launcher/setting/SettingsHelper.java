package com.norsalix.launcher.setting;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.norsalix.kidzone.KidZoneActivity;

import unnamed.DeviceUtils;
import unnamed.StringUtils;

/**
 * Settings written when a theme is applied, kept in the launcher's settings store.
 */
public final class SettingsHelper {
    /** Folder of the unpacked theme files; LauncherApplication sets it before any screen opens. */
    public static String themeFileDir = DeviceUtils.THEME_FOLDER;

    /** The built-in theme list of this build: style 0, the standard list. */
    public static int getThemeTabStyle(Context context) {
        return 0;
    }

    /** The folder preview style that goes with the theme: "grid2", "grid3" or "clip". */
    public static void setIconShape(Context context, String style) {
        DeviceUtils.setFolderPreviewStyle(context, style);
    }

    /** The folder preview background that goes with the theme. */
    public static void setIconShapeVariant(Context context, String background) {
        DeviceUtils.setFolderPreviewBackground(context, background);
    }

    public static void setThemeFileName(Context context, String fileName) {
        StringUtils.putPreference(context, "theme_file_name", fileName);
    }

    public static void setThemeName(Context context, String name) {
        DeviceUtils.setThemeAppName(context, name);
    }

    public static void setThemePackage(Context context, String packageName) {
        DeviceUtils.setThemePackageName(context, packageName);
    }

    public static final class IconShapePrefs {
        /**
         * The kid zone is on while its activity component is enabled.
         */
        public static boolean isKidZoneEnabled(Context context) {
            PackageManager pm = context.getPackageManager();
            ComponentName component = new ComponentName(context, KidZoneActivity.class);
            int state = pm.getComponentEnabledSetting(component);
            if (state != PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
                return state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
            }
            try {
                return pm.getActivityInfo(component, PackageManager.MATCH_DISABLED_COMPONENTS).enabled;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }
}
