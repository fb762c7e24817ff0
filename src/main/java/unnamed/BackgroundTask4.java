/*
 * Runs one of several background jobs chosen by taskType and publishes the results into static
 * fields that other classes read. Jobs 2 and 4 parse the cached recommendation JSON from
 * RecommendCache into its recentList and recommendList, drop packages that have a launch intent,
 * and swap each list's contents under that list's lock. Jobs 3 and 6 fetch fresh data or remote
 * config over the network at most once per 12 hours, using timestamps kept in SharedPreferences.
 * Job 3 then queues job 4 so the reloaded cache reaches recommendList. Job 0 records whether the
 * installer is the Play Store, and job 5 loads a cached mix file into AppUtils.cachedText.
 */
package unnamed;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** @noinspection ALL */
public final class BackgroundTask4 implements Runnable {
    /**
     * Selects the job run() performs; values 0 to 9 have their own case, and any other value runs
     * the same steps as 9.
     */
    public final int taskType;
    public final Context context;

    public BackgroundTask4(Context context, int taskType) {
        this.taskType = taskType;
        this.context = context;
    }

    // Loads the cached "recommend_data" entries, skipping apps that are already installed
    private final void loadRecommendData() {
        // A null or unparseable cache leaves jSONObject null, so the collected list stays empty
        // and the shared recommendList is not touched.
        Context context = this.context;
        JSONObject jSONObject = null;
        String cachedData = RecommendCache.readCachedData(context);
        try {
            if (!TextUtils.isEmpty(cachedData)) {
                jSONObject = new JSONObject(cachedData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayList<RecommendItem> arrayList = new ArrayList<>();
        if (jSONObject != null) {
            JSONArray optJSONArray = jSONObject.optJSONArray("recommend_data");
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                    if (optJSONObject != null) {
                        String optString = optJSONObject.optString("appname");
                        String optString2 = optJSONObject.optString("pkgname");
                        String optString3 = optJSONObject.optString("app_description");
                        String optString4 = optJSONObject.optString("icon");
                        String optString5 = optJSONObject.optString("big_resource");
                        String optString6 = optJSONObject.optString("tracklink");
                        optJSONObject.optInt("ad_interval_min");
                        try {
                            // An entry is dropped only when its package name is non-empty and has
                            // a launch intent; if the lookup throws, the entry is still added.
                            if (!TextUtils.isEmpty(optString2) && context.getPackageManager().getLaunchIntentForPackage(optString2) != null) {
                                continue;
                            }
                        } catch (Exception ignored) {
                        }
                        // The constructor takes its arguments in a different order from the reads:
                        // appname, icon, pkgname, tracklink, app_description, big_resource.
                        arrayList.add(new RecommendItem(optString, optString4, optString2, optString6, optString3, optString5));
                    }
                }
            }
        }
        // Only a non-empty result replaces the shared list, so an empty or missing cache keeps the
        // previous entries; clear and addAll run together under the list's monitor.
        if (ListUtils.isNotEmpty(arrayList)) {
            ArrayList<RecommendItem> list = RecommendCache.recommendList;
            synchronized (list) {
                list.clear();
                list.addAll(arrayList);
            }
        }
    }

    // Reads the cached mix file; reading stops at the first empty line
    private final void loadMixCache() {
        // getExternalCacheDir can return null; the file is then skipped and an empty string is
        // published.
        File externalCacheDir = this.context.getExternalCacheDir();
        StringBuilder sb = new StringBuilder();
        if (externalCacheDir != null) {
            File file = new File(new File(externalCacheDir, "da_cache"), "da_mix.json");
            if (file.exists() && file.length() > 0) {
                try {
                    BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
                    while (true) {
                        // readLine returns null at end of file, which TextUtils.isEmpty also
                        // treats as empty, so the loop ends there too; lines are joined without
                        // separators.
                        String readLine = bufferedReader.readLine();
                        if (TextUtils.isEmpty(readLine)) {
                            break;
                        }
                        sb.append(readLine);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The value is replaced under AppUtils.lock even when it is empty.
        synchronized (AppUtils.lock) {
            AppUtils.cachedText = sb.toString();
        }
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                Context context = this.context;
                try {
                    // True only when the installer package equals the Play Store installer id
                    // exactly; an exception leaves fromPlayStore unchanged.
                    AdHelper.fromPlayStore = TextUtils.equals(context.getPackageManager().getInstallerPackageName(context.getPackageName()), "com.android.vending");
                } catch (Exception ignored) {
                } catch (Throwable th) {
                    // Setting the flag here as well as after the try means installerChecked
                    // becomes true on every exit, including when an Error is rethrown.
                    AdHelper.installerChecked = true;
                    throw th;
                }
                AdHelper.installerChecked = true;
                return;
            }
            case 1:
                return;
            case 2: {
                Context context3 = this.context;
                // Builds the recents list the same way loadRecommendData builds its list, but from
                // the recents array and keeping only entries that have a package name.
                String cachedData = RecommendCache.readCachedData(context3);
                JSONObject jSONObject = null;
                try {
                    if (!TextUtils.isEmpty(cachedData)) {
                        jSONObject = new JSONObject(cachedData);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ArrayList<RecommendItem> arrayList = new ArrayList<>();
                if (jSONObject != null) {
                    int i2 = 0;
                    try {
                        JSONArray optJSONArray = jSONObject.optJSONArray("recents");
                        if (optJSONArray != null) {
                            while (i2 < optJSONArray.length()) {
                                JSONObject optJSONObject = optJSONArray.optJSONObject(i2);
                                if (optJSONObject != null) {
                                    String optString = optJSONObject.optString("appname");
                                    String optString2 = optJSONObject.optString("pkgname");
                                    String optString3 = optJSONObject.optString("app_description");
                                    String optString4 = optJSONObject.optString("icon");
                                    String optString5 = optJSONObject.optString("big_resource");
                                    String optString6 = optJSONObject.optString("tracklink");
                                    optJSONObject.optInt("ad_interval_min");
                                    if (!TextUtils.isEmpty(optString2)) {
                                        arrayList.add(new RecommendItem(optString, optString4, optString2, optString6, optString3, optString5));
                                    }
                                }
                                i2++;
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                // The shared list is cleared only when parsing produced items; installed packages
                // are filtered out while the lock is held, so the list ends up empty if every
                // package is installed.
                if (ListUtils.isNotEmpty(arrayList)) {
                    ArrayList<RecommendItem> list = RecommendCache.recentList;
                    synchronized (list) {
                        list.clear();
                        if (ListUtils.isNotEmpty(arrayList)) {
                            for (RecommendItem recommendItem : arrayList) {
                                try {
                                    // Unlike loadRecommendData, an exception from the
                                    // launch-intent lookup drops the item, because the add is
                                    // inside the try.
                                    if (context3.getPackageManager().getLaunchIntentForPackage(recommendItem.packageName) != null) {
                                        continue;
                                    }
                                    RecommendCache.recentList.add(recommendItem);
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 3: {
                // Refreshes the recommend data at most every 12 hours
                Context context4 = this.context;
                HashMap timestamps = TimingTracker.timestamps;
                Context applicationContext = context4.getApplicationContext();
                SharedPreferences preferences;
                try {
                    // If the preferences cannot be opened, the task returns without fetching
                    // anything.
                    preferences = context4.getSharedPreferences("mix_ad_pref", Context.MODE_PRIVATE);
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
                // The default of -1 makes a timestamp that was never stored count as long past, so
                // the first run passes the age checks.
                long lastRequestTime = preferences.getLong("last_req_times", -1L);
                String cachePath = FileUtils.getCachePath(context4);
                // Example: a last request 13 hours ago gives 46800000 > 43200000, so this gate
                // passes; a cache path must also exist.
                if (!TextUtils.isEmpty(cachePath)
                        && (!new File(cachePath, "recommend_data.json").exists()
                                || System.currentTimeMillis() - lastRequestTime > 43200000L)
                        && !TextUtils.isEmpty("https://recommend.example/personal/config.php")) {
                    SharedPreferences appPreferences = applicationContext.getSharedPreferences("mix_ad_pref", Context.MODE_PRIVATE);
                    long currentTimeMillis = System.currentTimeMillis();
                    // This check reads the application-context preferences and requires 12 hours
                    // whether or not the file exists, so a missing recommend_data.json alone does
                    // not trigger a request within 12 hours of the last one.
                    if (currentTimeMillis - appPreferences.getLong("last_req_times", -1L) >= 43200000L) {
                        try {
                            Bundle bundle = new Bundle();
                            String gaid = AdvertisingIdHelper.getAdvertisingId(applicationContext);
                            bundle.putString("application", "appName");
                            bundle.putString("app_name", "");
                            bundle.putString("placement_id", "recommend");
                            bundle.putString("gaid", gaid);
                            byte[] responseBytes = AppUtils2.fetchBytes(bundle);
                            String response = null;
                            if (responseBytes != null) {
                                response = ListUtils.bytesToString(responseBytes);
                            }
                            // An empty body or a literal "[]" leaves the timestamp and cache
                            // untouched, so the next run tries again.
                            if (!TextUtils.isEmpty(response) && !TextUtils.equals("[]", response)) {
                                String data = RecommendCache.transformResponse(applicationContext, response);
                                // The timestamp is saved and the old recents and recommend_data
                                // keys are removed before the new data is written; commit writes
                                // synchronously.
                                appPreferences.edit().putLong("last_req_times", currentTimeMillis)
                                        .remove("recents").remove("recommend_data").commit();
                                RecommendCache.writeCachedData(applicationContext, data);
                            }
                            // Task 4 is queued even when no new data arrived, and it reloads
                            // recommendList from whatever cache exists.
                            AsyncExecutor.execute(new BackgroundTask4(applicationContext, 4));
                            ArrayList recommendList = RecommendCache.recommendList;
                        } catch (IOException e4) {
                            e4.printStackTrace();
                        } catch (Exception e5) {
                            e5.printStackTrace();
                        }
                    }
                }
                return;
            }
            case 4:
                loadRecommendData();
                return;
            case 5:
                loadMixCache();
                return;
            case 6: {
                Context context5 = this.context;
                // Runs only when AppUtils.emptyText is non-empty, and is throttled by its own
                // 12-hour timestamp in a separate preferences file.
                if (!TextUtils.isEmpty(AppUtils.emptyText)) {
                    SharedPreferences preferences = context5.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis - preferences.getLong("last_req_times", -1L) >= 43200000L) {
                        try {
                            String configUrl = AppUtils.emptyText;
                            String fetchText = AppUtils2.fetchText(new Bundle(), configUrl);
                            HashMap timestamps = TimingTracker.timestamps;
                            AppUtils.applyRemoteConfig(context5, fetchText);
                            // The timestamp is stored only after applyRemoteConfig returns, so a
                            // failed fetch or apply is retried on the next run.
                            preferences.edit().putLong("last_req_times", currentTimeMillis).commit();
                        } catch (IOException e5) {
                            e5.printStackTrace();
                        } catch (Exception e6) {
                            e6.printStackTrace();
                        }
                    }
                }
                return;
            }
            case 7: {
                final Context context6 = this.context;
                // Starts a new executor with no core threads and at most one thread, and hands it
                // task 8.
                new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new BackgroundTask4(context6, 8));
                return;
            }
            case 8:
                return;
            case 9: {
                Context context7 = this.context;
                try {
                    WallpaperManager.getInstance(context7).getWallpaperInfo();
                    HashSet cachedEntries = WallpaperCache.cachedEntries;
                } catch (Exception ignored) {
                }
                return;
            }
            default: {
                Context context8 = this.context;
                try {
                    WallpaperManager.getInstance(context8).getWallpaperInfo();
                    HashSet cachedEntries = WallpaperCache.cachedEntries;
                } catch (Exception ignored) {
                }
                return;
            }
        }
    }
}
