package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.provider.Telephony;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.midelor.compat.ComponentKey;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.LauncherApplication;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.setting.fragment.NotificationPreFragment;
import com.norsalix.slidingmenu.BaseActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Static helpers that read and write launcher settings, mostly in the default SharedPreferences.
 * Setters use commit(), so the value is on disk before the method returns and before any broadcast
 * it sends.
 */
@SuppressWarnings("ALL")
public abstract class DeviceUtils {
    /**
     * Time in System.currentTimeMillis() of the last theme cache fill; -1 means no valid cache.
     * isThemeCacheValid resets it to -1 once it expires.
     */
    public static long cacheTimestamp = -1;

    public static final int defaultSpan[] = {4, 4};

    /**
     * Label color returned by getDrawerIconLabelColor while auto-fit is on. It starts as white
     * until something assigns it.
     */
    public static int cachedLabelColor = Color.WHITE;
    /**
     * In-memory copy of "pref_theme_package_name". An empty value makes
     * getThemePackageNameOrDefault read the preference again.
     */
    public static String themePackageName = "";


    /**
     * The default depends on the folder style: white when isFolderStyleMi is true, otherwise
     * black. A stored color always wins.
     */
    public static int getFolderIconLabelColor(Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt("pref_folder_icon_label_color",
                isFolderStyleMi(context)?
                        Color.WHITE:Color.BLACK);
    }
    public static void setMoreUnreadSmsCountDockDefault(Context context,String moreCountSMS){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // commit() runs before the broadcast so that receivers of ACTION_UPDATE_UNREAD read the
        // new value. setPackage limits delivery to "com.norsalix.launcher.cool".
        prefs.edit().putString("pref_more_unread_sms_count_dock_default",moreCountSMS).commit();
        context.sendBroadcast(new Intent("com.norsalix.launcher.ACTION_UPDATE_UNREAD")
                .setPackage("com.norsalix.launcher.cool"));
    }

    public static float getFolderIconScale(Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getFloat("pref_folder_icon_scale", 1.0f);
    }

    public static void setMoreMissedCallCountDockDefault(Context context,String moreCountMissedCall){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Same order as the SMS setter: write synchronously first, then broadcast the update.
        prefs.edit().putString("pref_more_missed_call_count_dock_default",moreCountMissedCall).commit();
        context.sendBroadcast(new Intent("com.norsalix.launcher.ACTION_UPDATE_UNREAD")
                .setPackage("com.norsalix.launcher.cool"));
    }
    /**
     * Computed once, when the class is initialised, from the external storage directory. Later
     * storage changes are not picked up.
     */
    public static String THEME_FOLDER = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.ThemePlay/";

    public static String defaultThemePackage = "com.norsalix.launcher.androidN_1";

    /**
     * Name shown for the icon theme while "pref_theme_app_name" holds nothing.
     */
    public static String defaultThemeAppName = "Normal Theme";

    /**
     * Maps the stored style name to an index. Unknown names give 0, the same as "stack". With
     * nothing stored, the default "line" gives 5.
     */
    public static int getFolderPreviewStyleIndex(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String key = prefs.getString("pref_key_folder_preview_style", "line");
        if("stack".equals(key)){
            return 0;
        }
        else if("fan".equals(key)){
            return 1;
        }
        else if("grid2".equals(key)){
            return 2;
        }
        else if("grid2x3".equals(key)){
            return 3;
        }
        else if("grid3".equals(key)){
            return 4;
        }
        else if("line".equals(key)){
            return 5;
        }
        else if("clip".equals(key)){
            return 6;
        }
        else {
            return 0;
        }
    }
    public static void setWeatherWidgetColor(Activity context,int color){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putInt("pref_weather_widget_color", color).commit();
    }
    /**
     * Returns a new empty HashSet when the key is absent. setSortFolderSet removes the key when it
     * is given an empty set.
     */
    public static Set getSortFolderSet(Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getStringSet( "pref_sort_folder_set", new HashSet<String>());

    }
    public static void setSearchBarColor(Activity context,int color){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putInt("pref_search_bar_color", color).commit();
    }

    public static float getFolderTextSize(Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getFloat("pref_folder_text_size", 1.0f);
    }
    public static int getPinchInGesture(Context context){
        return MathUtils.parseIntPreference(context,"pref_guesture_pinch_in", "8");
    }
    /**
     * Joins the flattened keys with ";" and adds no leading or trailing separator. For example,
     * two apps a and b give "a;b", and an empty list stores "".
     */
    public static void saveSideBarFavoriteApps(BaseActivity context, ArrayList<ComponentKey> apps){
        StringBuilder sFavoriteApps = new StringBuilder();
        for (ComponentKey app : apps) {
            if (sFavoriteApps.length() != 0) sFavoriteApps.append(";");
            sFavoriteApps.append(app.flattenToString(context));
        }

        PrefsHelper prefs =PrefsHelper.get(context);
        prefs.putString(PrefsHelper.getPrefsName(context),
                "pref_side_bar_favorite_app_pkg", sFavoriteApps.toString());
    }
    public static int getPinchOutGesture(Context context){
        return MathUtils.parseIntPreference(context,"pref_guesture_pinch_out", "0");
    }

    public static int getSwipeDownGesture(Context context){
        return MathUtils.parseIntPreference(context,"pref_guesture_swipe_down", "1");
    }
    public static void setThemeAppName(Context context, String name) {
        StringUtils.putPreference(context, "pref_theme_app_name", name);
    }

    public static void setThemePackageName(Context context, String name) {
        // Updates the static cache as well as the preference, so getThemePackageNameOrDefault
        // returns the new name without reading it again.
        themePackageName = name;
        StringUtils.putPreference(context, "pref_theme_package_name", name);
    }
    public static void setWallpaperIsLight(boolean isLight, Activity context) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Any exception from the write is printed and swallowed, so the caller never sees a
        // failure.
        try {
            prefs.edit().putBoolean("pref_wallpaper_is_light",isLight).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The default depends on the desktop edit mode style: "4" for styles 2, 3 or 4, otherwise "8".
     * That style itself defaults to "2", so the effective default is "4" until the style is
     * changed.
     */
    public static int getSwipeUpGesture(Context context){
        int i=getDesktopEditModeStyle(context);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String presetIndex= "8";
        if((i==2||i==4||i==3)) {
            presetIndex= "4";
        }
        // Integer.parseInt throws NumberFormatException if the stored string is not numeric.
        return Integer.parseInt(prefs.getString("pref_guesture_swipe_up", presetIndex));
    }
    public static void setWeatherWidgetColorAlt(Activity context,int color){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putInt("pref_weather_widget_color", color).commit();
    }
    public static int getTwoFingersDownGesture(Context context){
        return MathUtils.parseIntPreference(context,"pref_guesture_two_fingers_down","0");
    }
    public static void setWidgetClockTheme(Context context, String name) {
        StringUtils.putPreference(context, "pref_widget_clock_theme_key", name);
    }
    public static int getTwoFingersRotateCcwGesture(Context context){
        return MathUtils.parseIntPreference(context,"pref_guesture_two_fingers_rotate_ccw","0");
    }
    public static int getTwoFingersRotateCwGesture(Context context){
        return MathUtils.parseIntPreference(context,"pref_guesture_two_fingers_rotate_cw","0");
    }
    public static int getTwoFingersUpGesture(Context context){
        return MathUtils.parseIntPreference(context,"pref_guesture_two_fingers_up","0");
    }

    public static String getHiddenApps(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("pref_hide_apps", "");
    }


    /**
     * Returns ShapeType.DEFAULT when icon shapes are disabled or the stored name matches no case.
     */
    public static ShapeType getIconShape() {

        ShapeType shapeType = ShapeType.DEFAULT;
        PrefsHelper prefsHelper = PrefsHelper.get(LauncherApplication.instance);
        if (isIconShapeEnabled(LauncherApplication.instance)) {
            String shapeName =  prefsHelper.getString(PrefsHelper.getName(LauncherApplication.instance));

            switch (shapeName) {
                case "round_square":
                    shapeType = ShapeType.ROUND_SQUARE;
                    break;
                case "square_small_corner":
                    shapeType = ShapeType.SQUARE_SMALL_CORNER;
                    break;
                case "amber":
                    shapeType = ShapeType.AMBER;
                    break;
                case "stamp":
                    shapeType = ShapeType.STAMP;
                    break;
                case "round_rectangle":
                    shapeType = ShapeType.ROUND_RECTANGLE;
                    break;
                case "round_pentagon":
                    shapeType = ShapeType.ROUND_PENTAGON;
                    break;
                case "octagon":
                    shapeType = ShapeType.OCTAGON;
                    break;
                case "hive":
                    shapeType = ShapeType.HIVE;
                    break;
                case "lemon":
                    shapeType = ShapeType.LEMON;
                    break;
                case "hexagon":
                    shapeType = ShapeType.HEXAGON;
                    break;
                case "teardrop":
                    shapeType = ShapeType.TEARDROP;
                    break;
                case "heart":
                    shapeType = ShapeType.HEART;
                    break;
                case "star":
                    shapeType = ShapeType.STAR;
                    break;
                case "shape1":
                    shapeType = ShapeType.SHAPE1;
                    break;
                case "shape2":
                    shapeType = ShapeType.SHAPE2;
                    break;
                case "shape3":
                    shapeType = ShapeType.SHAPE3;
                    break;
                case "shape4":
                    shapeType = ShapeType.SHAPE4;
                    break;
                case "shape5":
                    shapeType = ShapeType.SHAPE5;
                    break;
                case "shape6":
                    shapeType = ShapeType.SHAPE6;
                    break;
                case "shape7":
                    shapeType = ShapeType.SHAPE7;
                    break;
                case "shape8":
                    shapeType = ShapeType.SHAPE8;
                    break;
                case "shape9":
                    shapeType = ShapeType.SHAPE9;
                    break;
                case "shape15":
                    shapeType = ShapeType.SHAPE15;
                    break;
                case "shape14":
                    shapeType = ShapeType.SHAPE14;
                    break;
                case "shape13":
                    shapeType = ShapeType.SHAPE13;
                    break;
                case "shape12":
                    shapeType = ShapeType.SHAPE12;
                    break;
                case "shape11":
                    shapeType = ShapeType.SHAPE11;
                    break;
                case "shape10":
                    shapeType = ShapeType.SHAPE10;
                    break;
                case "customize":
                    shapeType = ShapeType.createCustom(LauncherApplication.instance);
                    break;
                // "none" and "ios_roundsq" both map to IOS_ROUNDSQ, in line with getIconShapeName.
                case "ios_roundsq":
                case "none":
                    shapeType = ShapeType.IOS_ROUNDSQ;
                    break;
                case "squircle":
                    shapeType = ShapeType.SQUIRCLE;
                    break;
                case "square":
                    shapeType = ShapeType.SQUARE;
                    break;
                case "circle":
                    shapeType = ShapeType.CIRCLE;
            }
        }

        return shapeType;
    }

    public static String getIconShapeName(Context context) {

        String shapeName = PrefsHelper.get(context).getString(PrefsHelper.getName(context));
        // In the IOS_FLAVOR build, "none" is reported as "ios_roundsq". Every other name, and
        // every name in other builds, is returned unchanged.
        if (FeatureFlags2.IOS_FLAVOR && TextUtils.equals(shapeName, "none")) {
            shapeName = "ios_roundsq";
        }

        return shapeName;
    }


    /**
     * True only when the stored orientation equals entry 1, 2 or 3 of
     * pref_drawer_slide_orientation_values and is not entry 0. Any other value, including entry 0,
     * gives false.
     */
    public static boolean isDrawerSlideVertical(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        String slideOrientation = prefs.getString("pref_drawer_slide_orientation",
                context.getResources().getString(R.string.pref_drawer_orientation_default_value));


        if ((TextUtils.equals(context.getResources().getStringArray(R.array.pref_drawer_slide_orientation_values)[1], slideOrientation))
                || (TextUtils.equals(context.getResources().getStringArray(R.array.pref_drawer_slide_orientation_values)[2], slideOrientation))
                || (TextUtils.equals(context.getResources().getStringArray(R.array.pref_drawer_slide_orientation_values)[3], slideOrientation))) {
            return !TextUtils.equals(context.getResources().getStringArray(R.array.pref_drawer_slide_orientation_values)[0], slideOrientation);
        } else
            return false;
    }

    /**
     * Maps a known preference key to its stored string. Any other key returns null. The key must
     * not be null, because equals is called on it.
     */
    public static String getNotificationCountString(Context context, String pref_notification_key) {

        if(pref_notification_key.equals("pref_more_missed_call_count_string")){
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // With nothing stored, this falls back to the missed-call dock default, which has its
            // own literal default.
            return prefs.getString("pref_more_missed_call_count_string",getDefaultMissedCallComponent(context));
        }else if(pref_notification_key.equals("pref_more_unread_sms_count_string")){
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            return prefs.getString("pref_more_unread_sms_count_string",getDefaultUnreadSmsComponent(context));
        }else if(pref_notification_key.equals("pref_more_unread_gmail_count_string")){
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            return prefs.getString("pref_more_unread_gmail_count_string","com.google.android.gm;com.google.android.gm.ConversationListActivityGmail;");
        }else if(pref_notification_key.equals("pref_guesture_swipe_down_string")){
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // The gesture strings have no default; null means nothing has been stored.
            return prefs.getString("pref_guesture_swipe_down_string",null);
        }else if(pref_notification_key.equals("pref_guesture_swipe_up_string")){
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            return prefs.getString("pref_guesture_swipe_up_string",null);
        }else if(pref_notification_key.equals("pref_guesture_pinch_in_string")){
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            return prefs.getString("pref_guesture_pinch_in_string",null);
        }else if(pref_notification_key.equals("pref_guesture_pinch_out_string")){
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            return prefs.getString("pref_guesture_pinch_out_string",null);
        }else if(pref_notification_key.equals("pref_guesture_desktop_double_tap_string")){
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            return prefs.getString("pref_guesture_desktop_double_tap_string",null);
        }else if(pref_notification_key.equals("pref_guesture_long_press_menu_button_string")){
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            return prefs.getString("pref_guesture_long_press_menu_button_string",null);
        }else if(pref_notification_key.equals("pref_guesture_two_fingers_up_string")){
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            return prefs.getString("pref_guesture_two_fingers_up_string",null);
        }else if(pref_notification_key.equals("pref_guesture_two_fingers_down_string")){
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            return prefs.getString("pref_guesture_two_fingers_down_string",null);
        }else if(pref_notification_key.equals("pref_guesture_two_fingers_rotate_ccw_string")){
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            return prefs.getString("pref_guesture_two_fingers_rotate_ccw_string",null);
        }else if(pref_notification_key.equals("pref_guesture_two_fingers_rotate_cw_string")){
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            return prefs.getString("pref_guesture_two_fingers_rotate_cw_string",null);
        }

        return null;
    }

    public static String getDefaultUnreadSmsComponent(Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // The literal is only the default; setMoreUnreadSmsCountDockDefault overrides it.
            return prefs.getString("pref_more_unread_sms_count_dock_default","com.android.mms;com.android.mms.ui.ConversationList;");

    }

    public static String getDefaultMissedCallComponent(Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("pref_more_missed_call_count_dock_default","com.android.contacts;com.android.contacts.activities.DialtactsActivity;");

    }

    /**
     * New missed calls in the call log, or 0 while "pref_more_missed_call_count" is off or the
     * call log cannot be read.
     */
    public static int getMissedCallCount(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (!prefs.getBoolean("pref_more_missed_call_count", false)) {
            return 0;
        }
        try (Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, new String[]{CallLog.Calls._ID},
                CallLog.Calls.TYPE + "=? AND " + CallLog.Calls.NEW + "=?",
                new String[]{String.valueOf(CallLog.Calls.MISSED_TYPE), "1"}, null)) {
            return cursor == null ? 0 : cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Unread messages in the SMS inbox, or 0 while "pref_more_unread_sms_count" is off or the
     * inbox cannot be read.
     */
    public static int getUnreadSmsCount(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (!prefs.getBoolean("pref_more_unread_sms_count", false)) {
            return 0;
        }
        try (Cursor cursor = context.getContentResolver().query(Telephony.Sms.Inbox.CONTENT_URI, new String[]{Telephony.Sms._ID},
                Telephony.Sms.READ + "=?", new String[]{"0"}, null)) {
            return cursor == null ? 0 : cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The active connection: 0 none, 1 Wi-Fi, 2, 3 or 4 a 2G, 3G or 4G (and later) mobile
     * network, 5 any other connection.
     */
    public static int getMobileDataState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return 5;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case TelephonyManager.NETWORK_TYPE_NR:
                return 4;
            default:
                return 5;
        }
    }
    /**
     * Writes value under the matching key and ignores unknown keys. The key must not be null.
     */
    public static void setNotificationString(Context context,String value,String pref_notification_key) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if(pref_notification_key.equals("pref_more_missed_call_count_string")){
            prefs.edit().putString("pref_more_missed_call_count_string",value).commit();
            // The checkbox is ticked only after the commit succeeds.
            // NotificationPreFragment.missedCallPref must be non-null here, or this throws.
            NotificationPreFragment.missedCallPref.setChecked(true);
        } else if(pref_notification_key.equals("pref_more_unread_sms_count_string")) {
            prefs.edit().putString("pref_more_unread_sms_count_string",value).commit();
            // The same precondition applies to NotificationPreFragment.unreadSmsPref.
            NotificationPreFragment.unreadSmsPref.setChecked(true);
        }else if(pref_notification_key.equals("pref_guesture_swipe_down_string")){
            prefs.edit().putString("pref_guesture_swipe_down_string",value).commit();

        }else if(pref_notification_key.equals("pref_guesture_swipe_up_string")){
            prefs.edit().putString("pref_guesture_swipe_up_string",value).commit();

        }else if(pref_notification_key.equals("pref_guesture_pinch_in_string")){
            prefs.edit().putString("pref_guesture_pinch_in_string",value).commit();

        }else if(pref_notification_key.equals("pref_guesture_pinch_out_string")){
            prefs.edit().putString("pref_guesture_pinch_out_string",value).commit();

        }else if(pref_notification_key.equals("pref_guesture_desktop_double_tap_string")){
            prefs.edit().putString("pref_guesture_desktop_double_tap_string",value).commit();

        }else if(pref_notification_key.equals("pref_guesture_long_press_menu_button_string")){
            prefs.edit().putString("pref_guesture_long_press_menu_button_string",value).commit();
        } else if(pref_notification_key.equals("pref_guesture_two_fingers_up_string")){
            prefs.edit().putString("pref_guesture_two_fingers_up_string",value).commit();
    }else if(pref_notification_key.equals("pref_guesture_two_fingers_down_string")){
            prefs.edit().putString("pref_guesture_two_fingers_down_string",value).commit();
    }else if(pref_notification_key.equals("pref_guesture_two_fingers_rotate_ccw_string")){
            prefs.edit().putString("pref_guesture_two_fingers_rotate_ccw_string",value).commit();
    }else if(pref_notification_key.equals("pref_guesture_two_fingers_rotate_cw_string")){
            prefs.edit().putString("pref_guesture_two_fingers_rotate_cw_string",value).commit();
    }
    }
    public static int getSearchBarBackground(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt("pref_search_bar_background", context.getResources().getInteger(R.integer.search_bar_default_bg));

    }

    public static int getSearchBarColor(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The default color comes from LauncherApplication.instance rather than the context that
        // was passed in.
        return prefs.getInt("pref_search_bar_color", LauncherApplication.instance.getResources().getColor(R.color.search_bar_default_color));
    }

    public static String getShortcutIntentUri(Context context,String pkgName) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Intent defaultIntent = new Intent(context, Launcher.class);

        // Each package has its own key: pkgName joined with "_shortcut_intent", for example
        // "com.example.app_shortcut_intent". With nothing stored, this returns the URI of an
        // Intent that targets Launcher.
        return prefs.getString(StringUtils.concat(pkgName, "_shortcut_intent"), defaultIntent.toURI());
    }

    public static String getShowBadgeApp(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("pref_show_badge_app", "");
    }

    public static boolean isPersistentSearchBar(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean("pref_persistent_search_bar", false);
    }



    public static String getSidebarStyle(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("pref_sidebar_style", context.getResources().getString(R.string.pref_sidebar_style_default));
    }

    /**
     * Reads the sort order. An older int stored under "pref_apps_sort_new" is migrated to the
     * string key on first read.
     */
    public static int getAppsSortOrder(Context context) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int result = prefs.getInt("pref_apps_sort_new",-1);
        // A stored int of -1 cannot be told apart from an absent key, so it is never migrated. The
        // string is read instead.
        if(result==-1){
            return Integer.parseInt(prefs.getString("pref_apps_sort_new_second","0"));
        }

        // Move the old int value over to the string preference
        prefs.edit().remove("pref_apps_sort_new").commit();
        // After this step the int key is gone, so later calls take the string branch above. The
        // string must hold an int, or parseInt throws.
        prefs.edit().putString("pref_apps_sort_new_second",""+result).commit();

        return result;
    }

    /**
     * Returns the first "choose_apps_*" key whose stored id equals id, checked in a fixed order,
     * or null if none match. If id is -1, the first unset key matches, because -1 is the read
     * default.
     */
    public static String getChooseAppsKey(Context context, long id) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        long i = prefs.getLong("choose_apps_browser", -1);
        if(i == id)
            return "choose_apps_browser";

        i = prefs.getLong("choose_apps_sms", -1);
        if(i == id)
            return "choose_apps_sms";

        i = prefs.getLong("choose_apps_camera", -1);
        if(i == id)
            return "choose_apps_camera";

        i = prefs.getLong("choose_apps_phone", -1);
        if(i == id)
            return "choose_apps_phone";

        i = prefs.getLong("choose_apps_contact", -1);
        if(i == id)
            return "choose_apps_contact";

        i = prefs.getLong("choose_apps_gallery", -1);
        if(i == id)
            return "choose_apps_gallery";

        return null;
    }
    public static String getColorMode(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("pref_color_mode", "auto");
    }

    /**
     * True while the system is in night mode.
     */
    public static boolean isNightMode(Context context) {
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES;
    }
    public static void setAppsSortOrder(int value,Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // The value is stored as a string so that getAppsSortOrder can parse it back.
            prefs.edit().putString("pref_apps_sort_new_second",""+value).commit();

    }

    public static  void setColorMode(Activity context, String value){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString("pref_color_mode", value).commit();

    }



    /**
     * Unknown names give 0, the same as "system".
     */
    public static int getAppOpenAnimation(Launcher launcher) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(launcher);
        int result = 0;
        String key = prefs.getString("pref_theme_app_open_animation", "system");
        if ("system".equals(key))
            result = 0;
        else if ("slide up".equals(key))
            result = 1;
        else if ("circle".equals(key))
            result = 2;
        else if ("ripple".equals(key))
            result = 3;

        return result;
    }

    public static String getUnlockPattern(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("pref_common_change_unlock_pattern", "");
    }

    public static String getThemeFileName(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("theme_file_name", "");
    }

    public static String getPrivateFolderApps(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("pref_common_enable_private_folder_apps", "");
    }

    public static float getIconScale(Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getFloat("pref_icon_scale", 1.0f);
    }

    public static int getDesktopEditModeStyle(Context context){
        return MathUtils.parseIntPreference(context,"pref_desktop_editmode_style", "2");
    }

    /**
     * 5 * 60 * 1000 = 300000 ms, which is five minutes.
     */
    private static long themeTimeout = 5 * 60 * 1000;

    /**
     * Returns the cached theme package. The preference is read only while the cache is empty.
     */
    public static String getThemePackageNameOrDefault(Context context) {
        // In the IOS_FLAVOR build, the static default is overwritten on every call before it is
        // used as the fallback.
        if(FeatureFlags2.IOS_FLAVOR) {
            defaultThemePackage = "com.norsalix.launcher.androidL";
        }
        if(TextUtils.isEmpty(themePackageName)) {
            themePackageName = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_theme_package_name", defaultThemePackage);
        }
        return themePackageName;

    }
    public static boolean isNotificationBarHidden(Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean("pref_desktop_hide_notification_bar", false);

    }

    /**
     * Indexes 0 to 3 read "kk_toolbox_ad_1" to "kk_toolbox_ad_4". Any other index returns "".
     */
    public static String getToolboxAd(Launcher launcher, int index) {
        if (index == 0)
            return PreferenceManager.getDefaultSharedPreferences(launcher).getString("kk_toolbox_ad_1", "");
        if (index == 1)
            return PreferenceManager.getDefaultSharedPreferences(launcher).getString("kk_toolbox_ad_2", "");
        if (index == 2)
            return PreferenceManager.getDefaultSharedPreferences(launcher).getString("kk_toolbox_ad_3", "");
        if (index == 3)
            return PreferenceManager.getDefaultSharedPreferences(launcher).getString("kk_toolbox_ad_4", "");

        return "";
    }

    // True for five minutes after cacheTimestamp was set; an expired timestamp is reset
    public static boolean isThemeCacheValid() {
        if (cacheTimestamp == -1) return false;

        long currentTimestamp = System.currentTimeMillis();
        // The comparison is strictly greater, so exactly 300000 ms after the timestamp still
        // counts as valid. This uses the wall clock, so setting it back keeps the cache valid for
        // longer.
        if (currentTimestamp - cacheTimestamp > themeTimeout) {
            cacheTimestamp = -1;
            return false;
        }

        return true;
    }



    public static int getIconLabelColor(Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt("pref_desktop_icon_label_color", Color.WHITE);

    }

    /**
     * Matching is case-sensitive. null and unknown names return 4097, the same as "Standard". Only
     * "None" returns 4096.
     */
    public static int getTransitionEffectId(String transition){
        if ("Standard".equals(transition))
            return 4097;
        if ("Tablet".equals(transition))
            return 4098;
        if ("ZoomIn".equals(transition))
            return 4099;
        if ("ZoomOut".equals(transition))
            return 4100;
        if ("RotateUp".equals(transition))
            return 4101;
        if ("RotateDown".equals(transition))
            return 4102;
        if ("CylinderIn".equals(transition))
            return 4103;
        if ("CylinderOut".equals(transition))
            return 4104;
        if ("CubeIn".equals(transition))
            return 4105;
        if ("CubeOut".equals(transition))
            return 4112;
        if ("Flip".equals(transition))
            return 4114;
        if ("Stack".equals(transition))
            return 4115;
        if ("Accordian".equals(transition))
            return 4116;
        if ("Wave".equals(transition))
            return 4117;
        if ("InAndOut".equals(transition))
            return 4118;
        if ("TouchWiz".equals(transition))
            return 4119;
        if ("None".equals(transition))
            return 4096;
        else
            return 4097;
    }

    public static  float getDesktopIconScale(Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getFloat("pref_desktop_icon_scale", 1.0f);
    }

    /**
     * The flavor flags are checked in this order and the first true one picks the default. For
     * example, CLOCK_THIRD_FLAVOR wins over IOS_FLAVOR when both are set. A stored key always
     * overrides the default.
     */
    public static String getClockThemeKey(Context context){
        String def_theme="kk_clock_theme_key_default_first";
        if(FeatureFlags2.CLOCK_THIRD_FLAVOR){
            def_theme="kk_clock_theme_key_default_third";
        }else if(FeatureFlags2.CLOCK_SIXTH_FLAVOR){

            def_theme="kk_clock_theme_key_default_sixth";
        }else if(FeatureFlags2.CLOCK_SECOND_FLAVOR){
            def_theme="kk_clock_theme_key_default_second";
        }else if(FeatureFlags2.IOS_FLAVOR){
            def_theme="kk_clock_theme_key_default_fourth";
        }else if(FeatureFlags2.CLOCK_FIFTH_FLAVOR){
            def_theme="kk_clock_theme_key_default_fifth";
        }else if (FeatureFlags2.CLOCK_EIGHTH_FLAVOR){
            def_theme="kk_clock_theme_key_default_eighth";
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("pref_widget_clock_theme_key",def_theme);

    }

    public static boolean isDesktopLocked(Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean("pref_desktop_lock_desktop", false);

    }

    /**
     * True once the desktop lock is off, for example after the padlock of the lock dialog was
     * long-pressed.
     */
    public static boolean isUnlocked() {
        return !isDesktopLocked(LauncherApplication.instance);
    }

    /**
     * The three folder-style checks read the same key with the same resource default, so at most
     * one of them is true.
     */
    public static boolean isFolderStyleEmui(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String emui_style = prefs.getString("pref_folder_style", context.getResources().getString(R.string.folder_default_style));
        return TextUtils.equals(emui_style, "emui_style");
    }

    public static boolean isFolderStyleNote9(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String emui_style = prefs.getString("pref_folder_style", context.getResources().getString(R.string.folder_default_style));
        return TextUtils.equals(emui_style, "note9_style");
    }

    public static boolean isFolderStyleMi(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String emui_style = prefs.getString("pref_folder_style", context.getResources().getString(R.string.folder_default_style));
        return TextUtils.equals(emui_style, "mi_style");
     }

    public static int getDockBackgroundColor(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt("pref_dock_background_color", ReceiverCompat.getColor(context, R.color.hotseat_bg));

    }

    public static boolean isDockBackgroundEnabled(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean("pref_dock_background_enable", context.getResources().getBoolean(R.bool.dock_bg_enable));

    }

    /**
     * Reads through PrefsHelper rather than the default SharedPreferences. R.bool.use_icon_shape
     * supplies the default.
     */
    public static boolean isIconShapeEnabled(Context context) {
        PrefsHelper prefs = PrefsHelper.get(context);
        return prefs.getBoolean(PrefsHelper.getName(context), "use_icon_shape", ((Context) prefs.context).getResources().getBoolean(R.bool.use_icon_shape));
    }

    public static boolean isDockIconLabelEnabled(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean("pref_dock_enable_icon_label", context.getResources().getBoolean(R.bool.pref_dock_icon_label));

    }
    /**
     * Any failure, for example a non-numeric stored string, falls back to
     * R.integer.config_dock_num.
     */
    public static int getDockIconCount(Context context){
        try {
            int dock_num = context.getResources().getInteger(R.integer.config_dock_num);

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // The count is stored as a string, which matches setDockIconCount.
            return Integer.parseInt( prefs.getString("pref_dock_icons", "" + dock_num));
        }catch (Exception e){

             return Integer.parseInt( "" + context.getResources().getInteger(R.integer.config_dock_num));
        }
    }

    public static void setDesktopIconLabelColor(Activity context, int color) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putInt("pref_desktop_icon_label_color",color).commit();
    }

    public static float getDockIconSize(Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getFloat("pref_dock_icon_size", 1.0f);
    }
    /**
     * Ids 1000, 1100 and 1200 select the first, second and third dock. Any other id returns 1.
     */
    public static int getDockIconCountForId(Context context,long id){

        if(id==1000L){
            return getDockIconCount(context);

        }else if(id==1100L){
            int dock_num ;
            try {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                dock_num = Integer.parseInt( prefs.getString("pref_second_dock_icons", "" + context.getResources().getInteger(R.integer.config_second_dock_num)));

            }catch (Exception e){
                 // A parse failure falls back to the resource count for the second dock.
                 dock_num = Integer.parseInt( "" + context.getResources().getInteger(R.integer.config_second_dock_num));
            }
            return dock_num;
        }
        else if(id==1200L){
            int dock_num ;
            try {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                dock_num = Integer.parseInt( prefs.getString("pref_third_dock_icons", "" + context.getResources().getInteger(R.integer.config_third_dock_num)));

            }catch (Exception e){
                dock_num = Integer.parseInt( "" + context.getResources().getInteger(R.integer.config_third_dock_num));
            }
            return dock_num;
        }
        return 1;
    }
    /**
     * Uses the same ids as getDockIconCountForId. Any other id writes nothing.
     */
    public static void setDockIconCount(int count,long id,Context context){
        if(id== 1000L){
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            prefs.edit().putString("pref_dock_icons","" + count).commit();

        }else  if(id== 1100L){
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            prefs.edit().putString("pref_second_dock_icons","" + count).commit();

        }else  if(id== 1200L){
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            prefs.edit().putString("pref_third_dock_icons","" + count).commit();

        }
    }

    public static int getDockWidthMargin(Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Two-level default: the specific margin falls back to "pref_dock_width_margin_default",
        // which falls back to -1. Both values are parsed with parseInt and must be numeric.
        int margin_default = Integer.parseInt(prefs.getString("pref_dock_width_margin_default", "-1"));
        return Integer.parseInt( prefs.getString("pref_dock_width_margin", "" + margin_default));
    }
    public static void setIntPreference(Context context,int value,String key){
        StringUtils.putIntPreference(context, value, key);

    }
    public static boolean isDrawerBlurWallpaper(Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean("pref_drawer_blur_wallpaper", context.getResources().getBoolean(R.bool.pref_drawer_blur_default));

    }
    public static void setDrawerGroups(Context context,String groups){
        // The groups live in their own preference file, not the default one. getDrawerGroups must
        // use the same file name and key.
        SharedPreferences prefs = context.getSharedPreferences("drawer_groups_shared_preferences", Context.MODE_MULTI_PROCESS);
        prefs.edit().putString("pref_drawer_groups_enable",groups).commit();
        context.sendBroadcast(new Intent("com.norsalix.launcher.ACTION_GROUPS_CHANGE")
                .setPackage("com.norsalix.launcher.cool"));
    }
    public static int getIntPreference(Context context,String key){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns 0 when the key is absent.
        return prefs.getInt(key, 0);
    }
    public static void setDrawerIconLabelColor(Activity context, int color) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putInt("pref_drawer_icon_label_color",color).commit();
    }

    public static int getDrawerGridColumnSize(Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The fallback key is the column key with "pref_default_size" appended. If neither key is
        // set, the result is 0.
        return prefs.getInt("pref_drawer_grid_cloumn_size", getIntPreference(context,"pref_drawer_grid_cloumn_sizepref_default_size"));
    }
    public static void setFolderIconLabelColor(int color,Context context){
        StringUtils.putIntPreference(context, color, "pref_folder_icon_label_color");
    }
    public static int getDrawerGridRowSize(Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt("pref_drawer_grid_row_size", getIntPreference(context,"pref_drawer_grid_row_sizepref_default_size"));
    }

    public static void setFolderPreviewStyle(Context context,String value){
        StringUtils.putPreference(context, "pref_key_folder_preview_style", value);
    }

    /**
     * Returns ";"-terminated fields, four per group. The default holds 4 groups, which makes 16
     * fields.
     */
    public static String getDrawerGroups(Context context){

        String packageName = context.getPackageName();

        // For these three package names, the fixed string is always returned and any value saved
        // by setDrawerGroups is ignored.
        if (TextUtils.equals("com.welrovan.notelauncher", packageName) || TextUtils.equals("com.welrovan.o.plus", packageName)
                || TextUtils.equals("com.welrovan.s.plus", packageName))  {
            return "GROUP1;Group1;0;1;GROUP2;Group2;0;1;GROUP3;Group3;0;1;GROUP4;Group4;0;1;";
        }


        SharedPreferences prefs = context.getSharedPreferences("drawer_groups_shared_preferences", Context.MODE_MULTI_PROCESS);
        return prefs.getString("pref_drawer_groups_enable", "GROUP1;Group1;0;1;GROUP2;Group2;0;1;GROUP3;Group3;0;1;GROUP4;Group4;0;1;");
    }
    public static void setFolderCoverKey(Context context,String coverKey){
        // The flag is true only for a non-null, non-empty key. The key is still stored when it is
        // null or empty.
        if(coverKey!=null&&!coverKey.isEmpty()) {
            Launcher.hasFolderCoverKey = true;
        }else{
            Launcher.hasFolderCoverKey = false;

        }
        StringUtils.putPreference(context, "pref_folder_make_cover_key", coverKey);
    }

    public static int getDrawerIconBgColor(Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The default 0xFF000000 is opaque black in ARGB.
        return prefs.getInt("pref_drawer_iconbg_color", 0xFF000000);
    }
    public static void setFolderPreviewBackground(Context context,String value){
        StringUtils.putPreference(context, "pref_key_folder_preview_background", value);
    }

    public static int getDrawerIconLabelColor(Context context){

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        boolean autoFit = prefs.getBoolean("pref_drawer_icon_label_color_auto_fit_by_bg", true);

        // Auto-fit is on by default. While it is on, the stored color is ignored and
        // cachedLabelColor is returned.
        if (autoFit) {
            return cachedLabelColor;
        }

        int iconLabelColor = prefs.getInt("pref_drawer_icon_label_color", Color.WHITE);
        return iconLabelColor;
    }


    public static void setSortFolderSet(Context context,Set set){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // An empty set removes the key instead of storing it. A null set throws.
            if(set.size()>0){
                prefs.edit().putStringSet("pref_sort_folder_set", set).commit();
            }else{
                prefs.edit().remove("pref_sort_folder_set").commit();

            }

    }

    public static float getDrawerIconScale(Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getFloat("pref_drawer_icon_scale", 1.0f);
    }
    public static void setIconShape(Context context,String s){
        PrefsHelper prefs = PrefsHelper.get(context);
        // Stored through PrefsHelper under "internal_icon_shape", not in the default
        // SharedPreferences.
        prefs.putString(PrefsHelper.getName(context),"internal_icon_shape",s);
    }
    public static String getDrawerSlideOrientation(Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String slideOrientation = prefs.getString("pref_drawer_slide_orientation",
                context.getResources().getString(R.string.pref_drawer_orientation_default_value));
        return slideOrientation;
    }



}
