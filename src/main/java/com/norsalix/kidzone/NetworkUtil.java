package com.norsalix.kidzone;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.provider.Settings;

import java.lang.reflect.Method;

/**
 * Network switches of the kid zone: mobile data and airplane mode (both need system rights, so a
 * refusal leaves the state as it is) and whether the kid zone config allows Wi-Fi.
 */
public class NetworkUtil {

    /**
     * "config_internet" 1 (all networks) and 2 (Wi-Fi only) allow Wi-Fi; 0 turns it off.
     */
    public static boolean isWifiEnabled(Context context) {
        String config = PreferenceManager.getDefaultSharedPreferences(context).getString("config_internet", "0");
        return "1".equals(config) || "2".equals(config);
    }

    public static void setMobileDataEnabled(Context context, boolean enabled) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            Method method = connectivityManager.getClass().getMethod("setMobileDataEnabled", boolean.class);
            method.invoke(connectivityManager, enabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the airplane mode of the moment in "key_airplane_is_enable", for restoring on exit.
     */
    public static void saveAirplaneState(Context context) {
        boolean on = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        context.getSharedPreferences("Kids_Zone", Context.MODE_MULTI_PROCESS).edit()
                .putBoolean("key_airplane_is_enable", on).commit();
    }

    public static void setAirplaneMode(Context context, boolean enabled) {
        try {
            Settings.Global.putInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, enabled ? 1 : 0);
            Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
            intent.putExtra("state", enabled);
            context.sendBroadcast(intent);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
