/*
 * Static accessors over one private SharedPreferences file. The getters return stored values or
 * fixed defaults: empty strings for the ad orders, localhost for the server, popup stay on and the
 * other flags off. Two savers stamp the current time.
 */
package com.lib.ch;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The popup and charging-screen settings the app keeps (prefs "charging_version_config"): ad channel
 * order, popup behaviour, the server address, and when popups were last shown.
 */
public class ChargingVersionService {
    private static final String PREFS = "charging_version_config";

    /**
     * Each call looks the file up again by name; within a process Android returns the same cached
     * instance.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getBoostAdCtr(Context context) {
        return prefs(context).getString("boost_ad_ctr", "");
    }

    public static String getPopupAdCtr(Context context) {
        return prefs(context).getString("popup_ad_ctr", "");
    }

    public static String getServiceIP(Context context) {
        return prefs(context).getString("service_ip", "localhost");
    }

    public static boolean isOnlyShowFBAd(Context context) {
        return prefs(context).getBoolean("only_show_fb_ad", false);
    }

    public static boolean isPopupAdStay(Context context) {
        return prefs(context).getBoolean("popup_ad_stay", true);
    }

    public static boolean isPopupClickBlankNotClose(Context context) {
        return prefs(context).getBoolean("popup_click_blank_not_close", false);
    }

    public static boolean isPopupShowUpper(Context context) {
        return prefs(context).getBoolean("popup_show_upper", false);
    }

    public static void saveLastShowChargingTime(Context context) {
        // apply() updates memory at once and writes to disk in the background, without reporting
        // failure.
        prefs(context).edit().putLong("last_show_charging_time", System.currentTimeMillis()).apply();
    }

    public static void savePopupAdShow(Context context) {
        SharedPreferences p = prefs(context);
        // Reads the count (0 if never saved) and writes it plus one together with the timestamp in
        // one commit, so the first show stores 1.
        p.edit().putLong("last_popup_ad_show_time", System.currentTimeMillis())
                .putInt("popup_ad_show_count", p.getInt("popup_ad_show_count", 0) + 1).apply();
    }
}
