/*
 * Static helpers and a started service for the theme store's config. getConfigUrls asks the server
 * for three values; loadThemeConfig uses the stored theme address, asking the server only when
 * none is stored, downloads the theme list and saves it as theme_config.json in the app's files,
 * falling back to that copy. onStartCommand runs the same refresh on a background thread,
 * downloading only when the server version exceeds the caller's or no copy exists. Addresses and
 * version are kept in "store_pref_file", and the local copy is written and read under the class
 * lock.
 */
package com.welrovan.lib.theme.config;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.lib.request.Request;
import com.lib.request.services.NodeService;
import com.norsalix.launcher.LauncherApplication;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Client of the theme store server. The server names the theme and wallpaper config files; the
 * theme config is kept in a local copy that the installed list reads without network.
 */
public class ThemeConfigService extends Service {
    /**
     * Appended to "theme_cfg_" to choose the server's config entry, giving "theme_cfg_cool" by
     * default.
     */
    public static String themeChannel = "cool";

    private static final String SERVICE_CFG_URL = "https://res.example/launcher/";
    private static final String CACHE_FILE = "theme_config.json";
    /**
     * One thread, so refresh jobs started through the service run one at a time.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Asks the server for {theme config url, wallpaper config url, theme version}. Fields the
     * server does not send are empty.
     */
    public static String[] getConfigUrls() {
        // Starts blank, so any failure (network, a non-success reply, bad JSON) returns three
        // empty strings rather than null; optString also yields "" for a missing field.
        String[] urls = {"", "", ""};
        try {
            String body = fetch(service(SERVICE_CFG_URL).fetchByTypeVersion("theme_cfg_" + themeChannel, "0").execute());
            if (body != null) {
                JSONObject json = new JSONObject(body);
                urls[0] = json.optString("theme_cfg_url");
                urls[1] = json.optString("wallpaper_cfg_url");
                urls[2] = json.optString("theme_version");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return urls;
    }

    /**
     * Downloads the theme list and stores it as the local copy. When the server can't be reached
     * the local copy is returned, or null when there is none.
     */
    public static String loadThemeConfig() throws IOException {
        Context context = LauncherApplication.instance;
        SharedPreferences prefs = context.getSharedPreferences("store_pref_file", Context.MODE_MULTI_PROCESS);
        String themeUrl = prefs.getString("theme_cfg_url", "");
        // The server is asked only when no address is stored, and the answer is stored only when
        // it holds a theme address, so a failed ask is repeated on the next call.
        if (TextUtils.isEmpty(themeUrl)) {
            String[] urls = getConfigUrls();
            themeUrl = urls[0];
            if (!TextUtils.isEmpty(themeUrl)) {
                prefs.edit().putString("theme_cfg_url", urls[0]).putString("wallpaper_cfg_url", urls[1])
                        .putString("theme_version", urls[2]).putLong("last_req_service_cfg", System.currentTimeMillis()).apply();
            }
        }
        if (!TextUtils.isEmpty(themeUrl)) {
            String body = null;
            try {
                // A failed download is logged and treated like an empty body, falling through to
                // the local copy.
                body = fetchConfig(themeUrl);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(body)) {
                // An IOException while writing the copy is not caught here and reaches the caller.
                saveConfig(context, body);
                return body;
            }
        }
        String cached = readConfig(context);
        // readConfig's "" becomes null, so callers test one value for no list.
        return TextUtils.isEmpty(cached) ? null : cached;
    }

    /**
     * The local copy of the theme list, "" when it has never been downloaded.
     */
    public static String getThemeConfigJson() {
        return readConfig(LauncherApplication.instance);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any other action, and a null intent, stop the service at once for this start id.
        if (intent != null && "com.nu.launcher.ACTION_GET_THEME_CONFIG".equals(intent.getAction())) {
            // Defaults to 0, so any positive server version leads to a download.
            final int localVersion = intent.getIntExtra("extra_theme_version", 0);
            final Context context = getApplicationContext();
            executor.execute(() -> {
                try {
                    String[] urls = getConfigUrls();
                    // "12" gives 12; text that is no number throws NumberFormatException, caught
                    // below, ending the job with nothing downloaded.
                    int serverVersion = TextUtils.isEmpty(urls[2]) ? 0 : Integer.parseInt(urls[2].trim());
                    if (!TextUtils.isEmpty(urls[0])) {
                        context.getSharedPreferences("store_pref_file", Context.MODE_MULTI_PROCESS).edit()
                                .putString("theme_cfg_url", urls[0]).putString("wallpaper_cfg_url", urls[1])
                                .putString("theme_version", urls[2]).putLong("last_req_service_cfg", System.currentTimeMillis()).apply();
                    }
                    // With local 4 and server 5 the list is downloaded; with 5 and 5 only when
                    // there is no local copy.
                    if (serverVersion > localVersion || TextUtils.isEmpty(readConfig(context))) {
                        // The address is read back from preferences, so one stored earlier is used
                        // even when this ask returned none.
                        String themeUrl = context.getSharedPreferences("store_pref_file", Context.MODE_MULTI_PROCESS).getString("theme_cfg_url", "");
                        String body = TextUtils.isEmpty(themeUrl) ? null : fetchConfig(themeUrl);
                        if (!TextUtils.isEmpty(body)) {
                            saveConfig(context, body);
                            // The version is recorded only after the copy is saved, so a failed
                            // download keeps the old version and the next start tries again.
                            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("extra_theme_version", serverVersion).apply();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // stopSelf(startId) stops the service only if no later start has arrived, so a
                // queued job's start keeps it alive.
                stopSelf(startId);
            });
            return START_NOT_STICKY;
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * A new Retrofit client is built on every call.
     */
    private static NodeService service(String baseUrl) {
        Context context = LauncherApplication.instance;
        return Request.Companion.buildRetrofit(Request.Companion.buildClient(context), baseUrl).create(NodeService.class);
    }

    /**
     * A config file the server names, by its address or by a path under the server's folder;
     * null when it can't be fetched.
     */
    public static String fetchConfig(String url) throws IOException {
        return fetch(service(SERVICE_CFG_URL).fetchUrl(url).execute());
    }

    private static String fetch(Response<ResponseBody> response) throws IOException {
        // A missing response, a non-success status or an absent body all give null; otherwise the
        // whole body is read as text.
        if (response == null || !response.isSuccessful() || response.body() == null) {
            return null;
        }
        return response.body().string();
    }

    private static File configFile(Context context) {
        return new File(context.getFilesDir(), CACHE_FILE);
    }

    private static synchronized void saveConfig(Context context, String json) throws IOException {
        // Written to a temporary file first and then renamed, so the cache name never points at a
        // partly written file.
        File tmp = new File(context.getFilesDir(), CACHE_FILE + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        tmp.renameTo(configFile(context));
    }

    /**
     * Shares the class lock with saveConfig, so a read never overlaps a write; a missing file or
     * read error gives "".
     */
    private static synchronized String readConfig(Context context) {
        File file = configFile(context);
        if (!file.exists()) {
            return "";
        }
        try {
            return new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
