/*
 * Sets up process-wide state when the launcher process starts, and on termination releases part of
 * it. onCreate runs in a fixed order. It imports preset settings, classifies memory once, then
 * sets static URLs, paths and flavor switches on library classes. In the main process only, it
 * also handles screen size, first-install preference defaults, a main-thread handler callback swap
 * and ad setup. Last, it reads a bundled asset, creates the shortcut cache view model and
 * registers battery and time receivers. Other code gets an application Context through getContext,
 * and the two path getters fall back to the external storage directory when onCreate has not set a
 * path.
 */
package com.norsalix.launcher;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.android.wallpaper.picker.WallpaperSectionView;
import com.extra.launcher.backuphelper.RestoreBackupFileHandler;
import com.facebook.ads.AudienceNetworkAds;
import com.welrovan.editlib.EditInfoActivity;
import com.welrovan.lib.theme.KKStoreTabHostActivity;
import com.welrovan.lib.theme.config.ThemeConfigService;
import com.lib.liveeffect.fingerslideanim.FingerSlideAnimView;
import com.lib.liveeffect.fingerslideanim.MagicFingerItem;
import com.norsalix.kkwidget.freestyle.FreeStyleSettingActivity;
import com.norsalix.launcher.cool.R;
import com.weather.widget.WidgetWeatherActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import me.jessyan.autosize.AutoSizeConfig;

import unnamed.ArrayHelper;
import unnamed.ColorUtils;
import unnamed.FeatureFlags;
import unnamed.ExtraFeatureConfig;
import unnamed.AppUtils;
import unnamed.FeatureFlags2;
import unnamed.IconColorConfig;
import unnamed.RecommendSection;
import unnamed.ListUtils;
import unnamed.DeviceUtils;
import unnamed.WeekField;
import unnamed.PrefsHelper;
import unnamed.HandlerCallback;
import unnamed.TimeChangeReceiver;
import unnamed.ShortcutInfo2;
import unnamed.CalendarWidgetHelper;
import unnamed.ShortcutCache;
import unnamed.BitmapStore;
import unnamed.WallpaperUtils;
import unnamed.WidgetStateUtils;
import unnamed.MagicFingerPresets;
import unnamed.WallpaperConfigs;
import unnamed.TimingTracker;
import unnamed.AdHelper;
import unnamed.AppComponent;
import unnamed.ActivityUtils;

public class LauncherApplication extends Application implements ViewModelStoreOwner {
    /**
     * Assigned in onCreate only after the static library configuration above it has run.
     */
    public static LauncherApplication instance;

    /**
     * Set in onCreate to the app-specific external files directory when one exists; an empty
     * string means it has not been set.
     */
    public static String externalFilesPath = "";
    public static String externalStoragePath = "";

    public final ArrayList itemList = new ArrayList();
    public final ArrayList backupList = new ArrayList();
    public HashMap cacheMap = new HashMap();
    public HashMap settingsMap = new HashMap();

    /**
     * Falls back to the shared external storage root while externalFilesPath is still empty, for
     * example before onCreate or when getExternalFilesDir returned null; the fallback is not
     * stored.
     */
    public static String getExternalFilesPath() {
        if (TextUtils.isEmpty(externalFilesPath)) {
            File dir = Environment.getExternalStorageDirectory();
            return dir.getPath();
        }

        return externalFilesPath;
    }

    /**
     * Caches on first use: once non-empty, later calls return the stored string without asking
     * Environment again.
     */
    public static String getExternalStoragePath() {
        if (!TextUtils.isEmpty(externalStoragePath)) {
            return externalStoragePath;
        }


        if (TextUtils.equals(Environment.MEDIA_MOUNTED, Environment
                .getExternalStorageState())) {
            externalStoragePath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
        }

        // Concatenating the File stores its path string, so the cached value is non-empty after
        // this line and the next call takes the early return.
        externalStoragePath = ""
                + Environment.getExternalStorageDirectory();
        return externalStoragePath;
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public final ViewModelStore getViewModelStore() {
        return new ViewModelStore();
    }

    @Override
    public final void onCreate() {
        // The backup directory name is fixed first, ahead of the preset import.
        RestoreBackupFileHandler.backupDirName = ".CoolQBackup";

        try {
            // The preset import runs before super.onCreate, and any exception from it is swallowed
            // so startup continues.
            LauncherProvider.importPresetSettings(this, false);
        } catch (Exception ignored) {
        }

        super.onCreate();

        // Runs at most once per process, because the finally block sets memoryChecked even when
        // the check throws; an exception leaves isLowMemory at its previous value.
        if (!FeatureFlags.memoryChecked) {
            try {
                final ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                if (activityManager != null) {
                    ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
                    activityManager.getMemoryInfo(outInfo);
                    // With size checking off, the device is marked low-memory without looking at
                    // its numbers.
                    if (!FeatureFlags.checkMemorySize) {
                        FeatureFlags.isLowMemory = true;
                    } else {
                        final String hw = Build.HARDWARE.toLowerCase();
                        boolean isUnisoc;
                        try {
                            // If reading the board platform fails, the chip just counts as not
                            // matching and the check goes on.
                            final String chip = FeatureFlags.getBoardPlatform().toLowerCase();
                            isUnisoc = hw.contains("spreadtrum") || hw.contains("sp9863a")
                                    || chip.contains("ums9230") || chip.contains("sp9863a");
                        } catch (Exception e) {
                            isUnisoc = false;
                        }

                        // Converts bytes to GiB (2^30 bytes), so a device reporting 4294967296
                        // bytes gives 4.0.
                        final double memGb = (double) outInfo.totalMem / 1073741824.0;

                        // Under 4.2 GiB always counts as limited. The listed chip names raise the
                        // bar to 6.2, and hardware names starting with mt raise it to 4.5.
                        // Example: 6.0 GiB on a matching chip is limited, while 6.0 GiB on other
                        // hardware is not.
                        boolean isRAMLimited = memGb < 4.2;
                        if (isUnisoc && memGb < 6.2) {
                            isRAMLimited = true;
                        }
                        if (hw.startsWith("mt") && memGb < 4.5) {
                            isRAMLimited = true;
                        }
                        // The system's own lowMemory flag also marks the device, whatever its
                        // size.
                        FeatureFlags.isLowMemory = outInfo.lowMemory || isRAMLimited;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                FeatureFlags.memoryChecked = true;
            }
        }

        FingerSlideAnimView.minFrameIntervalMs = 240;

        ArrayHelper.widgetStateUtils = new WidgetStateUtils();
        // Both lists are cleared before filling, so running this again in the same process does
        // not duplicate entries; URLs and thumbnails are added in the same order.
        RecommendSection.wallpaperUrls.clear();
        RecommendSection.wallpaperThumbnails.clear();
        RecommendSection.wallpaperUrls.add("https://wp.launcher.example/built-in-wp/cool-t/1.jpg");
        RecommendSection.wallpaperUrls.add("https://wp.launcher.example/built-in-wp/cool-t/2.jpg");
        RecommendSection.wallpaperUrls.add("https://wp.launcher.example/built-in-wp/cool-t/3.jpg");
        RecommendSection.wallpaperThumbnails.add(R.drawable.wallpaper_internal_thumbnail_1);
        RecommendSection.wallpaperThumbnails.add(R.drawable.wallpaper_internal_thumbnail_2);
        RecommendSection.wallpaperThumbnails.add(R.drawable.wallpaper_internal_thumbnail_3);

        IconColorConfig.appTag = "cool_vv";
        IconColorConfig.configUrl = "https://icons.storage.example/apk_logo_xct/server_resource_update/test/icon_color_adapter_cool_t.json";
        ActivityUtils.resourceBaseUrl = "https://res.launcher.example/coolsmile/";
        BitmapStore.feedbackEmail = "support@launcher.example";

        instance = this;

        // When external storage is unavailable this is null, and none of the theme, store or
        // wallpaper paths below get assigned.
        File cacheDir = getExternalFilesDir(null);
        if (cacheDir != null) {
            String dirPath = cacheDir.getPath() + "/.ThemePlay/";
            DeviceUtils.THEME_FOLDER = dirPath;
            externalFilesPath = cacheDir.getPath();

            String oldPath = KKStoreTabHostActivity.storageRoot;

            if (!TextUtils.isEmpty("p_launcher")) {
                KKStoreTabHostActivity.storageSuffix = "p_launcher";
            }
            KKStoreTabHostActivity.storageRoot = cacheDir.getPath();

            // Derived from getBasePath only after storageRoot and storageSuffix have been assigned
            // above.
            WallpaperConfigs.wallpaperPath = KKStoreTabHostActivity.getBasePath().concat("/wallpaper/");

            oldPath = EditInfoActivity.cachePath;
            EditInfoActivity.appContext = getApplicationContext();

            if (!TextUtils.isEmpty("p_launcher")) {
                EditInfoActivity.lastIconName = "p_launcher";
            } else {
                EditInfoActivity.cachePath = cacheDir.getPath();
            }
        }

        if (FeatureFlags2.isFreeStyleFlavor) {
            FreeStyleSettingActivity.freeStyleMode = 2;
        }

        // Only the first matching flavor sets the theme channel; if none is enabled, the channel
        // keeps its existing value.
        if (FeatureFlags2.isHappyFlavor) {
            ThemeConfigService.themeChannel = "cool_happy";
        } else if (FeatureFlags2.isRichFlavor) {
            ThemeConfigService.themeChannel = "cool_rich";
        } else if (FeatureFlags2.isCmFlavor) {
            ThemeConfigService.themeChannel = "c_m";
        }

        KKStoreTabHostActivity.isRtl = true;
        AppUtils.configUrl = "https://config.storage.example/cool_p_all_cfg_new.txt";
        if (FeatureFlags2.isExtraFeatureFlavor) {
            ExtraFeatureConfig.enabled = true;
        }

        String pkName = null;
        // Finds this process's name by matching its pid in the running-process list; if the list
        // is null or has no match, pkName stays null and the main-process block below is skipped.
        int p = android.os.Process.myPid();
        List<ActivityManager.RunningAppProcessInfo> appProcessList = ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).
                getRunningAppProcesses();
        if (null != appProcessList) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
                if (appProcess.pid == p) {
                    pkName = appProcess.processName;
                    break;
                }
            }

        }
        String packageName = this.getPackageName();
        // Only the process whose name equals the package name runs this block; other processes of
        // the app get only the setup before and after it.
        if (packageName.equals(pkName)) {
            try {
                // A missing or unreadable is_tablet resource is ignored and leaves the default
                // auto-size strategy in place.
                boolean isTabletMode = getResources().getBoolean(R.bool.is_tablet);
                if (isTabletMode) {
                    AutoSizeConfig.getInstance().setAutoAdaptStrategy(new CalendarWidgetHelper(9));
                }
            } catch (Exception ignored) {
            }

            AppComponent.init(this);

            final DisplayMetrics dm = getResources().getDisplayMetrics();
            final int dpi = dm.densityDpi;
            // Diagonal in inches is the pixel diagonal divided by dpi. Example: 480x800 at 240 dpi
            // gives about 932.9 / 240 = 3.89, so the compact panel is used; 1080x2400 at 420 dpi
            // gives about 6.27, so it is not.
            final float inch = (float) Math.sqrt(dm.heightPixels * dm.heightPixels + dm.widthPixels * dm.widthPixels) / dpi;
            if (inch <= 4.0f) {
                Launcher.sCompactPanel = true;
            } else {
                Launcher.sCompactPanel = false;
            }

            HashMap hashMap = TimingTracker.timestamps;
            MagicFingerItem fingerItem = new MagicFingerItem(R.drawable.emoji_10, new int[]{R.drawable.emoji_10});
            fingerItem.setName("emoji_default");
            MagicFingerPresets.items.add(fingerItem);


            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
            // Reads true when the key is absent, so a fresh install runs the first-install block
            // below.
            boolean show = sharedPrefs.getBoolean("key_new_install", true);

            if (show) {
                // Each default is written with commit, which writes to storage synchronously
                // before the next step runs.
                sharedPrefs.edit().putInt("key_primary_version", 126).
                        putInt("key_default_primary_version", 126).
                        putLong("key_current_version_install_time", System.currentTimeMillis()).commit();


                // A compact panel forces 4 desktop rows; otherwise the row count comes from
                // resources.
                int rowSize = Launcher.sCompactPanel ? 4 : getResources().getInteger(R.integer.config_desktop_grid_new_row);
                int[] widths = DeviceUtils.defaultSpan;
                PreferenceManager.getDefaultSharedPreferences(this).edit()
                        .putInt("pref_desktop_grid_row_size_default", rowSize).commit();

                int colSize = getResources().getInteger(R.integer.config_desktop_grid__new_column);
                PreferenceManager.getDefaultSharedPreferences(this).edit()
                        .putInt("pref_desktop_grid_cloumn_size_default", colSize).commit();

                PreferenceManager.getDefaultSharedPreferences(this).edit()
                        .putBoolean("pref_more_missed_call_count", false).commit();
                PreferenceManager.getDefaultSharedPreferences(this).edit()
                        .putBoolean("pref_more_missed_call_count_default", false).commit();
                PreferenceManager.getDefaultSharedPreferences(this).edit()
                        .putBoolean("pref_more_unread_sms_count", false).commit();
                PreferenceManager.getDefaultSharedPreferences(this).edit()
                        .putBoolean("pref_more_unread_sms_count_default", false).commit();


                // The happy flavor also preselects the emoji finger effect, using the
                // emoji_default name given to the preset item added above.
                if (FeatureFlags2.isHappyFlavor) {
                    final PrefsHelper c = PrefsHelper.getInstance(this);
                    final String sharedPrefName = PrefsHelper.getPrefName(this);
                    c.putString(sharedPrefName, "pref_magic_finger_position_name", "emoji_default");
                    ColorUtils.setFingerEffect(this, "ic_effect_emoji_7");
                }

                if (show) {
                    int[] widths2 = DeviceUtils.defaultSpan;
                    getSharedPreferences("AppStartFirstActions", Context.MODE_PRIVATE).edit().putBoolean("IsFirstRunWelcome", true).commit();

                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                    // nextInt(100) yields 0 to 99, and 0 through 15 set prime_random_free. That is
                    // 16 of 100 outcomes, about a 16% chance on each first install.
                    int random = new Random().nextInt(100);
                    if (random < 16) {
                        sharedPreferences.edit().putBoolean("prime_random_free", true).commit();
                    } else {
                        sharedPreferences.edit().putBoolean("prime_random_free", false).commit();
                    }

                    // The cm flavor turns on the wave wallpaper preference and the rich flavor
                    // initialises wallpaper data; other flavors do neither.
                    if (FeatureFlags2.isCmFlavor) {
                        SharedPreferences sharedPrefs2 = getSharedPreferences("parallax_pref_name", Context.MODE_PRIVATE);
                        sharedPrefs2.edit().putBoolean("wave_wallpaper", true).commit();
                    } else if (FeatureFlags2.isRichFlavor) {
                        WallpaperUtils.initWallpaperData(this);
                    }
                }
            }

            boolean bool = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_help_to_debug", false);
            // The debug helper starts only when the user preference is on and it is not already
            // enabled; an IOException is printed and startup continues.
            if (bool && !CalendarWidgetHelper.debugEnabled) {
                try {
                    CalendarWidgetHelper.init(this);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Replace the callback of the main thread's handler
            try {
                // Reaches the main thread's handler through non-public framework members. Any
                // reflection failure, including access the platform refuses, lands in the catch,
                // and the existing callback stays in place.
                @SuppressLint("PrivateApi") Class<?> cls = Class.forName("android.app.ActivityThread");
                Method declaredMethod = cls.getMethod("currentActivityThread");
                declaredMethod.setAccessible(true);
                Object activityThread = declaredMethod.invoke(cls);
                if (activityThread != null) {
                    Field f = activityThread.getClass().getDeclaredField("mH");
                    f.setAccessible(true);
                    Handler mH = (Handler) f.get(activityThread);
                    if (mH != null) {
                        @SuppressLint("PrivateApi") Class<?> handlerClass = Class.forName("android.os.Handler");
                        Field mCallback = handlerClass.getDeclaredField("mCallback");
                        mCallback.setAccessible(true);

                        mCallback.setAccessible(true);
                        Handler.Callback callback = (Handler.Callback) mCallback.get(mH);
                        mCallback.set(mH, new HandlerCallback(0));
                    }
                }
            } catch (Exception e) {
                String localizedMessage = e.getLocalizedMessage();
            }

            // Ad SDK initialisation happens only in the main process.
            AudienceNetworkAds.initialize(this);
        }

        // On low-memory devices the wallpaper section scale is pinned to 1.0; otherwise it keeps
        // its default.
        if (FeatureFlags.isLowMemory) {
            WallpaperSectionView.wallpaperScale = 1.0f;
        }

        // Runs in every process, outside the main-process check.
        WidgetWeatherActivity.preference = ListUtils.readPreference(this);

        InputStream inp = null;
        InputStreamReader read = null;
        BufferedReader reader = null;
        try {
            // Lines of asset "z" are joined without separators. The package name is searched with
            // its dots removed, so "com.norsalix.launcher" becomes "compixellauncher". A read failure
            // leaves isListedPackage unchanged.
            inp = getAssets().open("z");
            read = new InputStreamReader(inp, "UTF-8");
            reader = new BufferedReader(read);
            StringBuffer sb = new StringBuffer();
            String tmp = "";
            while ((tmp = reader.readLine()) != null) {
                sb.append(tmp);
            }
            String s = new String(sb);
            AdHelper.isListedPackage = s.contains(getPackageName().replace(".", ""));

        } catch (Exception e) {
        } finally {
            // Each stream is closed in its own try, so a failure closing one does not skip the
            // others.
            if (inp != null) {
                try {
                    inp.close();
                } catch (Exception ignored) {
                }
            }
            if (read != null) {
                try {
                    read.close();
                } catch (Exception ignored) {
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }

        ArrayHelper.init(this.getApplicationContext());

        // The view model lives in a store local to onCreate; after this method it is reachable
        // only through ShortcutInfo2.sCache.
        ViewModelStore store = new ViewModelStore();
        // When this object has no default factory, a new-instance factory is used instead.
        boolean hasDefaults = this instanceof HasDefaultViewModelProviderFactory;
        ViewModelProvider.Factory factory;
        // Neither this class nor Application implements the default-factory interface, so the
        // new-instance factory is chosen; it builds the model through its no-argument constructor.
        if (hasDefaults) {
            factory = ((HasDefaultViewModelProviderFactory) this).getDefaultViewModelProviderFactory();
        } else {
            factory = new ViewModelProvider.NewInstanceFactory();
        }
        ViewModelProvider provider = new ViewModelProvider(store, factory);
        KClass<ShortcutCache> modelClass = JvmClassMappingKt.getKotlinClass(ShortcutCache.class);

        // getQualifiedName is null for local and anonymous classes, which sends control to the
        // else branch and skips both receivers.
        String canonicalName = modelClass.getQualifiedName();
        if (canonicalName != null) {
            // The key is the prefix and class name that ViewModelProvider uses for its default
            // key, so a later get(ShortcutCache.class) on this provider would return this same
            // instance.
            ShortcutCache viewModel = provider.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), JvmClassMappingKt.getJavaClass(modelClass));
            ShortcutInfo2.sCache = viewModel;

            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // RECEIVER_NOT_EXPORTED still lets system broadcasts through but not broadcasts from
            // other apps. Because the battery broadcast is sticky, its current value arrives as
            // soon as the receiver is registered.
            registerReceiver(new TimeChangeReceiver(1), filter, Context.RECEIVER_NOT_EXPORTED);
            // The digital weather clocks (DigitalClockRegistry) follow the time and the stored weather.
            IntentFilter timeFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
            timeFilter.addAction(Intent.ACTION_TIME_CHANGED);
            timeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            // TIME_TICK comes once a minute and only to receivers registered in code like this;
            // time and time-zone changes share the same receiver.
            registerReceiver(new TimeChangeReceiver(3), timeFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // On this path neither receiver above is registered.
            WeekField.throwIllegalArgument(
                    "Local and anonymous classes can not be ViewModels");
        }
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();

        // Android calls onTerminate only in emulated process environments, never on production
        // devices, so this cleanup does not run on real phones. The receiver and content observer
        // it unregisters belong to the state that AppComponent.init created in onCreate.
        AppComponent state = AppComponent.getInstance(instance);
        Context context = state.context;
        context.unregisterReceiver(state.receiver);
        context.getContentResolver().unregisterContentObserver(state.observer);
        // The state belonged to this application; a later one builds its own.
        AppComponent.holder.value = null;
    }

    /**
     * Returns null until onCreate reaches the instance assignment.
     */
    public static Context getContext() {
        return instance;
    }
}
