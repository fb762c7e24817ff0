/*
 * Acts on a theme directory at rootPath/themeName: it records wallpaper preview paths in the
 * default shared preferences, downloads the icon pack named in icon_color_adapter.json, and
 * installs the widgets the theme lists. Widget lists come from that JSON's widget_cfgs, or from
 * launcher_layout_cfg.json only when the JSON file is absent. A widget whose file already exists
 * is applied at once; otherwise it is downloaded over http or copied from the theme directory,
 * with its WidgetApplyTask handed along. Most failures are logged and the method returns, but
 * applyLayoutConfig passes any escaping throwable to its caller unchanged.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.midelor.manager.WidgetApplyInfo;
import com.android.customization.picker.data.config.LauncherResetConfig;
import com.android.customization.picker.data.config.WidgetConfig;
import com.android.wallpaper.util.IconColorOptionBean;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lib.request.PrefUtils;
import com.lib.request.Request;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public abstract class IconPackUtils {

    /**
     * Both fields are assigned the same MutableLiveData in the static block, so either name
     * reaches one shared object.
     */
    public static final MutableLiveData instance;

    public static final MutableLiveData instanceAlias;

    static {
        MutableLiveData mutableLiveEvent = new MutableLiveData();
        instance = mutableLiveEvent;
        instanceAlias = mutableLiveEvent;
    }

    /**
     * Stores the absolute paths of matching files directly inside the theme directory as
     * picPreURL_0 to picPreURL_{n-1}, plus picPreURL_size = n. Their order follows File.listFiles,
     * which guarantees none. A missing or unreadable directory makes listFiles return null, and
     * nothing is written.
     */
    public static void savePreviewPaths(Context context, String rootPath, String themeName) {
        // getClass() serves as a null check: a null context or themeName throws
        // NullPointerException before any file access.
        context.getClass();
        themeName.getClass();
        File[] files = new File(rootPath, themeName).listFiles();
        if (files != null) {
            ArrayList<File> wallpaperFiles = new ArrayList<>();
            for (File file : files) {
                // Matches on name prefix and suffix only. So wallpaper_1.png and wallpaperpng
                // match, but home_wallpaper.png and wallpaper.jpg do not. The & evaluates both
                // tests and gives the same result as &&.
                if (file.getName().startsWith("wallpaper") & file.getName().endsWith("png")) {
                    wallpaperFiles.add(file);
                }
            }
            ArrayList<String> paths = new ArrayList<>(wallpaperFiles.size());
            for (File wallpaperFile : wallpaperFiles) {
                paths.add(wallpaperFile.getAbsolutePath());
            }
            List list = paths;
            // Writes only when there is at least one match. With zero, earlier
            // picPreURL_ entries are left as they were.
            if (list.size() > 0) {
                // The "<package>_preferences" name is the
                // file the default shared preferences use.
                SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_MULTI_PROCESS);
                sharedPreferences.getClass();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.getClass();
                int i = 0;
                for (Object path : list) {
                    // Guards the index against int overflow, which would turn it negative.
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    String pathString = (String) path;
                    editor.putString("picPreURL_" + i, pathString);
                    i++;
                }
                // Entries at or above the new size, left from an earlier and longer list, are not
                // removed; picPreURL_size is what bounds the valid entries.
                editor.putInt("picPreURL_size", list.size());
                // commit writes to storage synchronously before returning.
                editor.commit();
            }
        }
    }

    /**
     * Downloads the icon pack whose URL is in the theme's icon_color_adapter.json into the
     * icon_color_adapter_pack cache directory. Nothing happens when the file is missing or the URL
     * is empty or absent.
     */
    public static void downloadIconPack(AppCompatActivity activity, String rootPath, String themeName) {
        activity.getClass();
        themeName.getClass();
        // The directory path joins rootPath, "/" and themeName through PathUtils.
        File themeDir = new File(PathUtils.concat(rootPath, "/", themeName));
        themeDir.getAbsolutePath();
        File configFile = new File(themeDir, "icon_color_adapter.json");
        if (configFile.exists()) {
            try {
                IconColorOptionBean bean = new Gson().fromJson(FilesKt.readText(configFile, Charsets.UTF_8), IconColorOptionBean.class);
                String iconPackUrl;
                if (bean == null || (iconPackUrl = bean.getIconpack_url()) == null) {
                    iconPackUrl = "";
                }
                if (iconPackUrl.length() > 0) {
                    // The file name is the last "/" segment cut at its first dot; for example, a
                    // URL ending in /packs/blue.theme.zip gives blue.
                    String packName = StringsKt.split((CharSequence) CollectionsKt.last(StringsKt.split(iconPackUrl,
                            new String[]{"/"}, false, 0)), new String[]{"."}, false, 0).get(0);
                    File cacheDir = PrefUtils.Companion.getCacheDir(activity, "icon_color_adapter_pack");
                    File packFile = new File(cacheDir, packName);
                    // IconPackCallback receives both the cache directory and the target file, for
                    // handling once the download completes.
                    Request.Companion.downloadResource(activity, iconPackUrl, packFile, new IconPackCallback(cacheDir, packFile));
                    return;
                }
                return;
            } catch (Exception e) {
                LogHolder.logger.tag("IconPackComposeUtils");
                ConfigParser.logException();
                return;
            }
        }
    }

    /**
     * Installs the widgets a theme declares. Any throwable escaping the outer try, including the
     * checked JSONException from JSONObject, reaches the caller unchanged through rethrow.
     */
    public static void applyLayoutConfig(Context context, String rootPath, String themeName) {
        try {
            context.getClass();
            themeName.getClass();
            File themeDir = new File(rootPath, themeName);
            File configFile = new File(themeDir, "icon_color_adapter.json");
            LogHolder.logger.tag("IconPackComposeUtils");
            ConfigParser.logDebug();
            // When icon_color_adapter.json exists, only its widget_cfgs are used and the method
            // returns from this branch. So launcher_layout_cfg.json is read only for themes
            // without that file.
            if (configFile.exists()) {
                JSONObject jsonObject = new JSONObject(FilesKt.readText(configFile, Charsets.UTF_8));
                LogHolder.logger.tag("IconPackComposeUtils");
                ConfigParser.logDebug();
                // optString gives an empty string for a missing key, for which Gson yields null;
                // getClass() below then throws into the catch that logs and returns.
                String widgetConfigs = jsonObject.optString("widget_cfgs");
                try {
                    Type type = new WidgetApplyInfoTypeToken().getType();
                    Object parsed = new Gson().fromJson(widgetConfigs, type);
                    parsed.getClass();
                    List list = (List) parsed;
                    int size = list.size();
                    // An exception for one widget ends the loop, so the widgets after it in the
                    // list are not processed.
                    for (int i = 0; i < size; i++) {
                        WidgetApplyInfo widgetApplyInfo = (WidgetApplyInfo) list.get(i);
                        LogHolder.logger.tag("IconPackComposeUtils");
                        ConfigParser.logDebug();
                        String widgetType = widgetApplyInfo.widgetType;
                        String widgetName = widgetApplyInfo.widgetName;
                        String downloadUrl = widgetApplyInfo.downUrl;
                        LogHolder.logger.tag("IconPackComposeUtils");
                        ConfigParser.logDebug();
                        File widgetFile = PrefUtils.Companion.getWidgetFile(context, widgetType, widgetName);
                        WidgetApplyTask widgetApplyTask = new WidgetApplyTask(context, widgetType, widgetName, downloadUrl, 0);
                        // Branch order: an existing widget file is applied now. Otherwise a URL
                        // starting with http, which includes https, is downloaded to widgetFile.
                        // Otherwise a path relative to the theme directory is copied on a
                        // background executor. A widget matching none of these is skipped. For
                        // example, downUrl widgets/clock.zip with that file under the theme
                        // directory takes the copy branch.
                        if (widgetFile.exists()) {
                            LogHolder.logger.tag("IconPackComposeUtils");
                            ConfigParser.logDebug();
                            widgetApplyTask.invoke();
                        } else if (downloadUrl != null && downloadUrl.startsWith("http")) {
                            LogHolder.logger.tag("IconPackComposeUtils");
                            ConfigParser.logDebug();
                            Request.Companion.downloadRes(context, downloadUrl, widgetFile, new WidgetDownloadCallback(widgetApplyTask));
                        } else if (downloadUrl != null && new File(themeDir, downloadUrl).exists()) {
                            LogHolder.logger.tag("IconPackComposeUtils");
                            ConfigParser.logDebug();
                            AsyncExecutor3.execute(new WidgetCopyTask(context, widgetType, downloadUrl, themeDir, widgetFile, widgetApplyTask, 0));
                        }
                    }
                    return;
                } catch (Exception e) {
                    LogHolder.logger.tag("IconPackComposeUtils");
                    ConfigParser.logException();
                    return;
                }
            }

            // Names the same directory as themeDir; this path is reached only when
            // icon_color_adapter.json is missing.
            File layoutDir = new File(rootPath, themeName);
            File layoutFile = new File(layoutDir, "launcher_layout_cfg.json");
            LogHolder.logger.tag("LauncherLayoutJsonParser");
            layoutFile.getAbsolutePath();
            ConfigParser.logDebug();
            LauncherResetConfig launcherResetConfig;
            // Every failure falls back to a new LauncherResetConfig: a missing file, a file over
            // the size limit, validation errors, a JSON syntax error or any other exception. So
            // the widget loop below always receives a non-null object.
            if (layoutFile.exists() && layoutFile.isFile()) {
                // Layout files above 10 KB are ignored
                if (layoutFile.length() > 10240L) {
                    LogHolder.logger.tag("LauncherLayoutJsonParser");
                    layoutFile.length();
                    ConfigParser.logWarning();
                    launcherResetConfig = new LauncherResetConfig();
                } else {
                    try {
                        String layoutJson = FilesKt.readText(layoutFile, Charsets.UTF_8);
                        // LayoutJsonParser validates the text before Gson deserializes it; a
                        // ParseErrors result skips deserialization entirely.
                        ParseResult validationResult = LayoutJsonParser.parseLayout(layoutJson);
                        if (validationResult instanceof ParseErrors) {
                            LogHolder.logger.tag("LauncherLayoutJsonParser");
                            CollectionsKt.joinToString(((ParseErrors) validationResult).errors, ", ", "", "", -1, "...", new ItemFormatter(20));
                            ConfigParser.logWarning();
                            launcherResetConfig = new LauncherResetConfig();
                        } else {
                            try {
                                launcherResetConfig = LayoutJsonParser.gson.fromJson(layoutJson, LauncherResetConfig.class);
                                LogHolder.logger.tag("LauncherLayoutJsonParser");
                                // If Gson returns null, this call throws and the outer catch
                                // substitutes a new LauncherResetConfig.
                                launcherResetConfig.getWidgets().size();
                                ConfigParser.logDebug();
                            } catch (JsonSyntaxException e) {
                                LogHolder.logger.tag("LauncherLayoutJsonParser");
                                ConfigParser.logError();
                                launcherResetConfig = new LauncherResetConfig();
                            }
                        }
                    } catch (Exception e) {
                        LogHolder.logger.tag("LauncherLayoutJsonParser");
                        ConfigParser.logError();
                        launcherResetConfig = new LauncherResetConfig();
                    }
                }
            } else {
                LogHolder.logger.tag("LauncherLayoutJsonParser");
                ConfigParser.logWarning();
                launcherResetConfig = new LauncherResetConfig();
            }

            if (!launcherResetConfig.getWidgets().isEmpty()) {
                for (WidgetConfig widgetConfig : launcherResetConfig.getWidgets()) {
                    String widgetType = widgetConfig.getWidgetType();
                    String widgetName = widgetConfig.getWidgetName();
                    String downloadUrl = widgetConfig.getDownloadUrl();
                    // Unlike the widget_cfgs path, an entry without a download URL is skipped even
                    // when its widget file already exists.
                    if (downloadUrl == null) {
                        continue;
                    }
                    LogHolder.logger.tag("IconPackComposeUtils");
                    ConfigParser.logDebug();
                    File widgetFile = PrefUtils.Companion.getWidgetFile(context, widgetType, widgetName);
                    WidgetApplyTask widgetApplyTask = new WidgetApplyTask(context, widgetType, widgetName, downloadUrl, 1);
                    if (widgetFile.exists()) {
                        LogHolder.logger.tag("IconPackComposeUtils");
                        ConfigParser.logDebug();
                        widgetApplyTask.invoke();
                    } else if (downloadUrl.startsWith("http")) {
                        LogHolder.logger.tag("IconPackComposeUtils");
                        ConfigParser.logDebug();
                        Request.Companion.downloadRes(context, downloadUrl, widgetFile, new WidgetDownloadCallback(widgetApplyTask));
                    } else if (new File(themeDir, downloadUrl).exists()) {
                        LogHolder.logger.tag("IconPackComposeUtils");
                        ConfigParser.logDebug();
                        AsyncExecutor3.execute(new WidgetCopyTask(context, widgetType, downloadUrl, themeDir, widgetFile, widgetApplyTask, 1));
                    }
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
