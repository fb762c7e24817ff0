package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.TypedValue;

import com.norsalix.launcher.cool.R;

public final class ThemeUtils {
    public static final int[] VALUES = new int[0];

    /**
     * The dark dialog style while the screens are dark, the light one otherwise.
     */
    public static int getDialogTheme(Context context) {
        return TextUtils.equals("dark", ThemeHelper.getThemeMode(context)) ? R.style.Lib_M3_Dark_Dialog : R.style.LibTheme_MD_Dialog;
    }

    public static int resolveDialogTheme(Context context) {
        return getDialogTheme(context);
    }

    /**
     * The colour the theme of context gives attr, or 0 when the theme has none.
     */
    public static int getThemeColor(int attr, Context context) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        if (value.resourceId != 0 && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        if (value.resourceId != 0) {
            return context.getResources().getColorStateList(value.resourceId, context.getTheme()).getDefaultColor();
        }
        return value.data;
    }

    public static int getAttrColor(int attr, Context context) {
        return getThemeColor(attr, context);
    }

    /**
     * Label colour of the app drawer.
     */
    public static int getTextColor(Context context) {
        return DeviceUtils.getDrawerIconLabelColor(context);
    }

    /**
     * "full screen" or "not full screen", the sidebar's display mode setting.
     */
    public static String getScreenMode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_sidebar_screen_mode", "full screen");
    }
}
