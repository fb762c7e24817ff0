/*
 * Fetches an ad mix configuration over HTTP at most once every 12 hours and caches it in the
 * mix_ad_pref preferences. requestAdsIfDue starts this IntentService only when the stored
 * last_req_times is at least 12 hours old. onHandleIntent repeats that check on the worker thread,
 * requests requestUrl, hands the body to saveAdConfig and then stamps the time. getAdMixConfig
 * reads back the cached ad_mix JSON string, which is empty until a fetch has succeeded.
 */
package com.garnolia.ad.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import lib.kit.ads.net.HttpRequester;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class MixAdIntentService extends IntentService {

    /**
     * Must hold a non-empty URL before the service runs; while it is empty, onHandleIntent does
     * nothing and writes no timestamp.
     */
    public static String requestUrl = "";

    public MixAdIntentService() {
        super("MixAdService");
    }

    public static String getAdMixConfig(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("mix_ad_pref", Context.MODE_PRIVATE);
        return sharedPreferences.getString("ad_mix", "");
    }

    private void saveAdConfig(String response) throws JSONException {
        if (TextUtils.isEmpty(response)) {
            return;
        }

        // Tildes and slashes become underscores before parsing, and only the app id turns
        // underscores back into tildes, so "a~b" round-trips while "a/b" is stored as "a~b".
        response = response.replace("~", "_");
        response = response.replace("/", "_");
        JSONObject jsonObject = new JSONObject(response);
        String mix = jsonObject.optString("ad_mix", "");
        // A missing ad_mix yields "", which makes this constructor throw JSONException; the caller
        // then skips the timestamp update, so the next run retries.
        JSONObject mixObject = new JSONObject(mix);
        String gAppId = mixObject.optString("ad_g_appid", "");
        gAppId = gAppId.replace("_", "~");
        int clickAreaOnlyButton = mixObject.optInt("ad_native_click_area_only_button_f", 1);
        SharedPreferences sharedPreferences = getSharedPreferences("mix_ad_pref", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("ad_g_appid", gAppId)
                .putString("ad_mix", mix)
                .putInt("ad_native_click_area_only_button_f", clickAreaOnlyButton)
                .commit();
    }

    public static void requestAdsIfDue(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("mix_ad_pref", Context.MODE_PRIVATE);
        long currentTime = System.currentTimeMillis();
        long lastTime = sharedPreferences.getLong("last_req_times", -1);
        // 12 * 3600 * 1000 = 43,200,000 ms still fits in an int, and the -1 default makes the
        // first call always due.
        if (currentTime - lastTime >= 12 * 3600 * 1000) {
            Intent adIntent = new Intent(context, MixAdIntentService.class);
            adIntent.setPackage(context.getPackageName());
            try {
                context.startService(adIntent);
            } catch (Exception ignored) {
            }
        }
    }

    @SuppressLint("ApplySharedPref")
    @Override
    protected void onHandleIntent(Intent intent) {
        if (!TextUtils.isEmpty(requestUrl)) {
            SharedPreferences sharedPreferences = getSharedPreferences("mix_ad_pref", Context.MODE_PRIVATE);
            long currentTime = System.currentTimeMillis();
            long lastTime = sharedPreferences.getLong("last_req_times", -1);
            // Checked again here because several starts can queue up before the first one stamps
            // last_req_times; the stamp is written only after saveAdConfig returns without
            // throwing.
            if (currentTime - lastTime >= 12 * 3600 * 1000) {
                try {
                    String response = HttpRequester.request(requestUrl, new Bundle());
                    saveAdConfig(response);
                    sharedPreferences.edit().putLong("last_req_times", currentTime).commit();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
