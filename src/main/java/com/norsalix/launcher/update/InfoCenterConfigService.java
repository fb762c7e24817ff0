/*
 * Background IntentService that fetches an information-center config JSON from a server and caches
 * it, plus its image, under the launcher storage directory. startInfoRequest sends an intent
 * carrying the caller's version; onHandleIntent downloads the config and, if the server's
 * message_version is at least that version, writes the raw text to getConfigPath and fetches
 * content_image into getIconPath. The new-info flag lives separately in UpdatePrefs and is not set
 * by this handling.
 */
package com.norsalix.launcher.update;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;


import com.lib.ch.ChargingVersionService;
import com.norsalix.launcher.util.HttpRequestHelper;
import unnamed.LauncherUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import common.stats.agent.EventTracker;

public class InfoCenterConfigService extends IntentService{

    /**
     * Fixed location shared by saveConfig and any reader of the cached config.
     */
    public static String getConfigPath() {
        String config_path = LauncherUtils.getStorageDir() + "/.info/";
        config_path += "information_center_config";
        return config_path;
    }

    /**
     * A single fixed file, so each download replaces the previous image.
     */
    public static String getIconPath() {
        String config_path = LauncherUtils.getStorageDir() + "/.info/";
        config_path += "icon/contain_image";
        return config_path;
    }

    public InfoCenterConfigService() {
        super("InfoCenterConfigService");
    }

    /**
     * Deletes and recreates the icon file before connecting, so after any later failure the file
     * is left empty. Returns the decoded bitmap, or null when the URL is empty, decoding fails, or
     * an error occurs before decoding.
     */
    public static Bitmap downloadBitmap(String url) {
        File out_file;
        Bitmap bitmap_url = null;
        HttpURLConnection con = null;
        InputStream in = null;
        FileOutputStream fOut = null;
        try {
            String path = getIconPath();
            File file = new File(path);

            if (file.exists())
                file.delete();

            file.getParentFile().mkdirs();
            file.createNewFile();
            out_file = file;

            // By this point the icon file has already been recreated empty.
            if (url.equals("")) return null;

            con = (HttpURLConnection) new URL(url).openConnection();
            con.setDoInput(true);
            con.connect();

            //get the response for the input stream
            in = con.getInputStream();

            //open the file to save it to
            fOut = new FileOutputStream(out_file);

            //decode the bitmap and store it as PNG
            bitmap_url = BitmapFactory.decodeStream(in);
            // decodeStream gives null for data that is not an image, in which case nothing is
            // written.
            if (bitmap_url != null)
                bitmap_url.compress(Bitmap.CompressFormat.PNG, 100, fOut);

        } catch (Exception e) {
            // Errors are only printed; the method still returns whatever bitmap was decoded.
            e.printStackTrace();
        } finally {
            if (con != null) con.disconnect();
            // Each close is wrapped separately so a null or failing stream does not stop the other
            // from closing.
            try {
                in.close();
            } catch (Exception e) {}
            try {
                fOut.close();
            } catch (Exception e) {}
        }

        return bitmap_url;
    }

    public static void startInfoRequest(Context ctx, int version) {
        Intent intent = new Intent(ctx, InfoCenterConfigService.class);
        // Must match the action checked in onHandleIntent, or the request is ignored.
        intent.setAction("com.norsalix.launcher.ACTION_GET_INFORMATION_CONFIG");
        intent.putExtra("extra_information_version", version);
        intent.setPackage("com.norsalix.launcher.cool");
        try {
            ctx.startService(intent);
        } catch (Exception e) {
            EventTracker.reportError(ctx, "background Service InfoCenterConfigService");
        }
    }

    public static void setNewInfoFlag(Context ctx, boolean isNew) {
        final SharedPreferences sp = UpdatePrefs.getInstance(ctx).getPreferences();
        // commit writes synchronously, so hasNewInfo sees the value as soon as this returns.
        sp.edit().putBoolean("pref_information_center_new", isNew).commit();
    }

    public static boolean hasNewInfo(Context ctx) {
        final SharedPreferences sp = UpdatePrefs.getInstance(ctx).getPreferences();
        return sp.getBoolean("pref_information_center_new", false);
    }

    /**
     * FileWriter truncates, so the file holds only the latest config text.
     */
    private void saveConfig(String config) throws IOException {
        String path = getConfigPath();
        File file = new File(path);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(file));
            writer.write(config);
            writer.flush();
        } finally {
            if (writer != null) writer.close();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();

        if (!"com.norsalix.launcher.ACTION_GET_INFORMATION_CONFIG".equals(action)) {
            return;
        }

        // Server host is supplied by ChargingVersionService rather than fixed here.
        String serverIp = ChargingVersionService.getServiceIP(getApplicationContext());
        try {
            // The default 0 means a request without the extra accepts any non-negative server
            // version.
            int version = intent.getIntExtra("extra_information_version", 0);
            Bundle params = new Bundle();
            String jsonStr = HttpRequestHelper.httpGet("https://" + serverIp
                    + "/kklauncher/message_notify/message_config.txt", params);
            JSONObject data = new JSONObject(jsonStr);
            // Example: requested version 3 with server message_version 3 saves; with 2 nothing is
            // written. A missing message_version makes getInt throw, which ends handling.
            if (version <= data.getInt("message_version")) {
                saveConfig(jsonStr);

                String content_image = data.optString("content_image");
                if (!content_image.equals("")) {
                    // Only the file side effect matters here; the returned bitmap is discarded.
                    downloadBitmap(content_image);
                }
            }
        } catch (Exception e) {
            // Do nothing...
        }
    }
}
