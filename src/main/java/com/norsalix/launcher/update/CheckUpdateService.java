/*
 * Runs the update check on its own thread named "check-update": it fetches the update config JSON
 * from the host that ChargingVersionService reports, compares the server's version_code with the
 * installed versionCode, saves any change log in UpdatePrefs and reports through the
 * ResultReceiver. The receiver is called from that background thread, with code 0 and the result
 * bundle, or code 1 when an exception is thrown.
 */
package com.norsalix.launcher.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.lib.ch.ChargingVersionService;
import com.norsalix.launcher.util.HttpRequestHelper;

import org.json.JSONObject;

/**
 * Asks the update server for the newest version. The receiver gets code 0 with "is_latest",
 * "change_log", "http_url" and "market_url", or code 1 when the check failed.
 */
public class CheckUpdateService {
    public static void checkUpdate(Context context, ResultReceiver receiver) {
        // Only the application context is captured by the thread.
        final Context appContext = context.getApplicationContext();
        new Thread(() -> {
            try {
                String serverIp = ChargingVersionService.getServiceIP(appContext);
                String json = HttpRequestHelper.httpGet("https://" + serverIp + "/kklauncher/update/update_config.txt", new Bundle());
                JSONObject data = new JSONObject(json);
                PackageInfo info = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
                // optInt gives 0 for a missing version_code, so a config without it reports
                // latest; e.g. installed 120 against server 121 gives false, while a server value
                // of 120 or less gives true.
                boolean isLatest = info.versionCode >= data.optInt("version_code");
                // Null rather than "" when absent, so the stored log is only overwritten when the
                // server sends one.
                String changeLog = data.optString("change_log", null);
                if (changeLog != null) {
                    UpdatePrefs.getInstance(appContext).getPreferences().edit().putString("pref_update_log", changeLog).apply();
                }
                Bundle result = new Bundle();
                result.putBoolean("is_latest", isLatest);
                result.putString("change_log", changeLog);
                // optString gives "" for a missing link.
                result.putString("http_url", data.optString("http_url"));
                result.putString("market_url", data.optString("market_url"));
                receiver.send(0, result);
            } catch (Exception e) {
                // Network, HTTP status, JSON and package lookup failures all end here with an
                // empty bundle.
                receiver.send(1, new Bundle());
            }
        }, "check-update").start();
    }
}
