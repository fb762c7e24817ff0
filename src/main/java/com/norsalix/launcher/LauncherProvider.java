/*
 * Serves the launcher's SQLite tables to content resolvers. The URI's first path segment names the
 * table, and an optional second segment names a row _id. Inserts and updates get a modified
 * timestamp, and observers are notified after each write. On first start, initializeDatabase
 * imports preset preferences from an asset, loads the default workspace XML, and then seeds
 * recommended apps, a social folder and system apps into the favorites table. Placement uses three
 * static occupancy grids, one per home screen, which initializeDatabase resizes to the device
 * profile before addDefaultShortcuts fills them. Item and screen ids come from counters held on
 * the DatabaseHelper, and state flags live in a private preferences file.
 */
package com.norsalix.launcher;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lib.request.PrefUtils;
import com.midelor.compat.ComponentKey;
import com.midelor.freestyle.bean.FreeStyleItemBean;
import com.norsalix.kkwidget.freestyle.util.FreeStyleAppInfo;
import com.norsalix.launcher.cool.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DatabaseHelper;
import unnamed.ColorUtils;
import unnamed.FeatureFlags2;
import unnamed.Logger;
import unnamed.ClockWidgetUris;
import unnamed.StringUtils;
import unnamed.DeviceProfile;
import unnamed.ListUtils;
import unnamed.ItemInfo;
import unnamed.DeviceUtils;
import unnamed.WeekField;
import unnamed.CollectionErrors;
import unnamed.PrefsHelper;
import unnamed.ItemInfo2;
import unnamed.AppListUtils;
import unnamed.ActivityScopes;
import unnamed.CalendarWidgetHelper;
import unnamed.AppInfo;
import unnamed.AnalyticsTracker;
import unnamed.DirectionNames;
import unnamed.UserKey;
import unnamed.AppInfo2;
import unnamed.IconCache;
import unnamed.AppComponent;

/**
 * 桌面app和数据库关联的ContentProvider，用于app读取桌面数据库配置
 */
public class LauncherProvider extends ContentProvider {
    /**
     * Fixed URI under the provider's settings authority with the single path segment
     * appWidgetReset; it is not used by any method of this class.
     */
    public static final Uri APPWIDGET_RESET_URI = Uri.parse("content://com.norsalix.launcher.settings/appWidgetReset");

    // RECOMMEND vars
    public static int           freeStyleId          = -1;
    /**
     * Occupancy grids indexed [row][column], where true means the cell is taken.
     * addDefaultShortcuts treats the primary, secondary and tertiary grids as screens 1, 2 and 3.
     * They start at 6 by 4 and are replaced with profile-sized arrays by initializeDatabase. Being
     * static, they are shared by every instance and keep their marks between calls.
     */
    public static boolean[][] occupiedCells        = new boolean[6][4];
    public static boolean[][] occupiedCellsSecondary = new boolean[6][4];
    public static boolean[][] occupiedCellsTertiary = new boolean[6][4];

    /**
     * Row ids of preset items; -1 means none. addDefaultShortcuts acts on them only when they are
     * above zero.
     */
    public static long cameraItemId = -1;
    public static long themeItemId = -1;
    public static long appsFolderId = -1; // id of the folder for system apps

    /**
     * One-shot flag that consumeUpgradeFlag reports once and then clears.
     */
    public static boolean pendingUpgradeFlag;
    /**
     * Returns true if the persisted UPGRADED_FROM_OLD_DATABASE preference is set or the static
     * flag is pending. Only the static flag is reset, so once the preference is true every later
     * call also returns true. Synchronized so that the read and the reset of the static flag
     * happen together.
     */
    public final synchronized boolean consumeUpgradeFlag() {
        boolean flag = (getContext().getSharedPreferences("com.norsalix.launcher.prefs", Context.MODE_PRIVATE)
                                    .getBoolean("UPGRADED_FROM_OLD_DATABASE", false))
                || pendingUpgradeFlag;
        pendingUpgradeFlag = false;
        return flag;
    }

    /**
     * Owns the database and the item and screen id counters; created in onCreate and used by every
     * query and write here.
     */
    public DatabaseHelper dbHelper;

    /**
     * Builds the helper and publishes this instance through AppComponent.provider, so other code
     * can reach the provider directly. Returning true reports a successful start.
     */
    @Override
    public final boolean onCreate() {
        Context context = getContext();
        dbHelper = new DatabaseHelper(context);
        AppComponent.provider = this;
        return true;
    }

    /**
     * Pre-increments the shared counter and returns the new value. For example, maxItemId 41
     * becomes 42 and 42 is returned. A negative counter means it was never set; the method then
     * logs, returns 0 and leaves the counter untouched.
     */
    public final long nextItemId() {
        long maxItemId = dbHelper.maxItemId;
        if (maxItemId >= 0) {
            return dbHelper.maxItemId = maxItemId + 1;
        }
        Logger.error("Error: max item id was not initialized");
        return 0;
    }

    /**
     * Same scheme as nextItemId, but for screens: maxScreenId 3 yields 4. An uninitialised
     * (negative) counter returns 0.
     */
    public final long nextScreenId() {
        DatabaseHelper dbHelper = this.dbHelper;
        long maxScreenId = dbHelper.maxScreenId;
        if (maxScreenId >= 0) {
            return dbHelper.maxScreenId = maxScreenId + 1;
        }
        Logger.error("Error: max screen id was not initialized");
        return 0;
    }

    /**
     * Stores id + 1, so after setMaxItemId(10) the counter holds 11 and the next nextItemId
     * returns 12.
     */
    public final void setMaxItemId(long id) {
        dbHelper.maxItemId = id + 1;
    }

    /**
     * Stores the id unchanged, so after setMaxScreenId(3) nextScreenId returns 4.
     */
    public final void setMaxScreenId(long id) {
        dbHelper.maxScreenId = id;
    }

    /**
     * Resolves the id to a content URI through ClockWidgetUris and deletes directly on the given
     * database, bypassing delete(), so no change notification is sent.
     */
    public static void deleteById(long id, SQLiteDatabase db) {
        Uri uri = ClockWidgetUris.getContentUri(id);
        String table;
        String selection = null;
        // A single path segment has no row id, and the selection stays null, which makes db.delete
        // remove every row of that table.
        if (uri.getPathSegments().size() == 1) {
            table = uri.getPathSegments().get(0);
        } else if (uri.getPathSegments().size() != 2) {
            WeekField.throwIllegalArgument(DirectionNames.withPrefix(uri, "Invalid URI: "));
            return;
        } else if (!TextUtils.isEmpty(selection)) {
            CollectionErrors.unsupportedOperation(DirectionNames.withPrefix(uri, "WHERE clause not supported: "));
            return;
        } else {
            table = uri.getPathSegments().get(0);
            // For a two-segment URI such as favorites/7, the table is favorites and the selection
            // becomes _id=7.
            selection = "_id=" + ContentUris.parseId(uri);
        }

        db.delete(table, selection, null);
    }

    // Joins the item types, last one first, into "itemType=a OR itemType=b ..."
    public static String buildItemTypeSelection(int[] itemTypes) {
        // For example, {1, 4, 6} gives "itemType=6 OR itemType=4 OR itemType=1", and an empty
        // array gives an empty string.
        StringBuilder builder = new StringBuilder();
        for (int i = itemTypes.length - 1; i >= 0; i--) {
            builder.append("itemType=");
            builder.append(itemTypes[i]);
            if (i > 0) {
                builder.append(" OR ");
            }
        }
        return builder.toString();
    }

    /**
     * First-run and upgrade entry point. It is synchronized so that two callers cannot both see
     * the empty-database flag and seed the workspace twice. preferredResId 0 means no override. A
     * null iconCache loads only the workspace XML and skips the recommended, social and system
     * shortcuts.
     */
    public final synchronized void initializeDatabase(int preferredResId, IconCache iconCache) {

        SharedPreferences sp = getContext().getSharedPreferences("com.norsalix.launcher.prefs",
                Context.MODE_PRIVATE);

        // Set when a fresh database was created; only then is the default layout seeded.
        boolean isEmpty = sp.getBoolean("EMPTY_DATABASE_CREATED", false);

        if (isEmpty) {
            /**
             * 判断版本,是否使用预置数据库
             * */
            int workspaceResId;
            try {
                // Preset preferences are optional here: any read or parse failure is swallowed,
                // and seeding continues with the defaults already in place.
                importPresetSettings(getContext(), false);
            } catch (Exception ignored) {
            }
            // Choice order is the explicit argument, then the id saved by an earlier run, then the
            // compact or regular default layout depending on Launcher.sCompactPanel.
            if (preferredResId != 0) {
                workspaceResId = preferredResId;
            } else {
                workspaceResId = sp.getInt("DEFAULT_WORKSPACE_RESOURCE_ID",
                        Launcher.sCompactPanel ?
                                R.xml.default_workspace_smallphone : R.xml.default_workspace);
            }

            // 初始化占据的位置
            DeviceProfile grid = AppComponent.getInstance(getContext()).profile.value;
            // The grids are resized to the profile before any shortcut is placed, because
            // findFreeCell and the fixed-index writes in addDefaultShortcuts rely on rows by
            // columns. For example, a 5 by 5 profile gives three 5 by 5 grids.
            occupiedCells = new boolean[(int) grid.rows][(int) grid.
                    columns];
            occupiedCellsSecondary = new boolean[(int) grid.rows][(int) grid.
                    columns];
            occupiedCellsTertiary = new boolean[(int) grid.rows][(int) grid.
                    columns];
            SharedPreferences.Editor editor = sp.edit();

            // Staged on the first editor but not committed until after the second editor commits.
            // The EMPTY_DATABASE_CREATED key therefore ends up removed, overriding the false
            // written below.
            editor.remove("EMPTY_DATABASE_CREATED");
            editor.putInt("KEY_RECOMMEND_VERSION", 1);// 初始化的默认版本号
            if (preferredResId != 0) {
                editor.putInt("DEFAULT_WORKSPACE_RESOURCE_ID", preferredResId);
            }

            DatabaseHelper dbHelper = this.dbHelper;
            // The workspace XML is loaded before the default shortcuts, so that the per-cell
            // deletes in addDefaultShortcuts can clear cells the XML filled.
            dbHelper.loadFavorites(dbHelper.getWritableDatabase(),
                    workspaceResId);

            // Marks the database as current so the upgrade branch below and consumeUpgradeFlag see
            // it as already done.
            SharedPreferences pi = this.dbHelper.context.getSharedPreferences(
                    "com.norsalix.launcher.prefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor1 = pi.edit();
            editor1.putBoolean("UPGRADED_FROM_OLD_DATABASE", true);
            editor1.putBoolean("EMPTY_DATABASE_CREATED", false);
            editor1.commit();
            editor.commit();

            // 添加默认图标
            if (iconCache != null) {
                // Placement uses the grids sized above. addDefaultShortcuts reads the static ids
                // and the helper's calendar fields as they stand after loadFavorites.
                this.addDefaultShortcuts(iconCache);
                // 小于100个app 关闭快捷字符映射
                final PackageManager packageManager = getContext().getPackageManager();
                Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
                mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                List<ResolveInfo> apps = packageManager.queryIntentActivities(mainIntent, 0);
                // The quick A-Z bar preference is turned off when fewer than 100 launcher
                // activities are installed, unless one of the three label or bar styles is active.
                // For example, with 60 activities and no style flag, the bar is disabled.
                if (apps.size() < 100 && !FeatureFlags2.lightLabelStyle && !FeatureFlags2.azBarStyle
                        && !FeatureFlags2.fullAzBarStyle) {
                    PreferenceManager.getDefaultSharedPreferences(getContext()).edit()
                            .putBoolean("pref_drawer_enable_quick_A_Z_bar", false).commit();
                }

                // Fills the system-apps folder; does nothing unless appsFolderId is above zero.
                this.addSystemAppShortcuts(iconCache);
            }
        } else if (!sp.getBoolean("UPGRADED_FROM_OLD_DATABASE", false)) {
            DatabaseHelper dbHelper = this.dbHelper;
            // Runs when the database existed but has not yet been marked as upgraded.
            DatabaseHelper.upgradeDatabase(dbHelper, dbHelper.getWritableDatabase());
        }

        // The default comes from a boolean resource, so builds can opt in. Once the stored value
        // is false, this block never runs again.
        if (sp.getBoolean("NEED_ADD_ALLAPPS_SHORTCUT",
                getContext().getResources().getBoolean(R.bool.need_add_allapps_default))) {
            // The flag is cleared before loading, so the hotseat XML is added at most once even if
            // loading fails.
            sp.edit().putBoolean("NEED_ADD_ALLAPPS_SHORTCUT", false).
                    commit();
            DatabaseHelper dbHelper = this.dbHelper;
            dbHelper.loadFavorites(dbHelper.getWritableDatabase(),
                    R.xml.dw_phone_hotseat);
        }
    }


    /**
     * One path segment gives a directory MIME type, such as vnd.android.cursor.dir/favorites. Two
     * segments give an item type, such as vnd.android.cursor.item/favorites for favorites/5. Any
     * other segment count is rejected.
     */
    @Override
    public final String getType(Uri uri) {
        String table;
        String where = null;
        if (uri.getPathSegments().size() == 1) {
            table = uri.getPathSegments().get(0);
        } else if (uri.getPathSegments().size() != 2) {
            WeekField.throwIllegalArgument(DirectionNames.withPrefix(uri, "Invalid URI: "));
            return null;
        } else if (!TextUtils.isEmpty(where)) {
            CollectionErrors.unsupportedOperation(DirectionNames.withPrefix(uri, "WHERE clause not supported: "));
            return null;
        } else {
            table = uri.getPathSegments().get(0);
            where = "_id=" + ContentUris.parseId(uri);
        }
        if (TextUtils.isEmpty(where)) {
            return StringUtils.concat("vnd.android.cursor.dir/",
                    table);
        } else {
            return StringUtils.concat("vnd.android.cursor.item/",
                    table);
        }
    }

    /**
     * One path segment passes the caller's selection and arguments through. Two segments reject
     * any caller selection and select by the row id from the URI. Other segment counts are
     * rejected.
     */
    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        String table;
        String[] args;
        if (uri.getPathSegments().size() == 1) {
            table = uri.getPathSegments().get(0);
            args = selectionArgs;
        } else if (uri.getPathSegments().size() != 2) {
            WeekField.throwIllegalArgument(DirectionNames.withPrefix(uri, "Invalid URI: "));
            return null;
        } else if (!TextUtils.isEmpty(selection)) {
            CollectionErrors.unsupportedOperation(DirectionNames.withPrefix(uri, "WHERE clause not supported: "));
            return null;
        } else {
            // The id selection replaces the caller's, so the caller's arguments are dropped to
            // avoid binding them to a clause with no placeholders.
            table = uri.getPathSegments().get(0);
            selection = "_id=" + ContentUris.parseId(uri);
            args = null;
        }

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(table);

        // The writable database is opened even for reads, so the same helper connection serves
        // queries and writes.
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        Cursor result = qb.query(db, projection, selection, args, null, null, sortOrder);
        // Registers the cursor on the request URI, so a notifyUriChange on that URI makes
        // observers re-query.
        result.setNotificationUri(getContext().getContentResolver(), uri);

        return result;
    }

    /**
     * Every row must arrive with its own _id, because ids come from the helper's counter rather
     * than from SQLite. Without one, nothing is written and 0 is returned. Otherwise the row id
     * from SQLiteDatabase.insert is returned, which is -1 on failure.
     */
    public static long insertItem(SQLiteDatabase db, String table, ContentValues values) {
        if (!values.containsKey("_id")) {
            Logger.error("Error: attempting to add item without specifying an id");
            return 0;
        }
        return db.insert(table, null, values);
    }

    /**
     * Scans rows from the bottom up and columns left to right, claims the first free cell in
     * place, and returns {column, row}. For example, a 6 by 4 grid with rows 0 to 3 taken returns
     * {0, 5} and marks it. A full grid returns {-1, -1} and changes nothing.
     */
    public static int[] findFreeCell(boolean[][] whichOccupied) {
        int[] result = { -1, -1 };

        for (int i = whichOccupied.length - 1; i >= 0; i--) {
            for (int j = 0; j < whichOccupied[i].length; j++) {
                if (!whichOccupied[i][j]) {
                    whichOccupied[i][j] = true;
                    result[0] = j;
                    result[1] = i;
                    return result;
                }
            }
        }
        return result;
    }

    /**
     * Applies launcher preferences only on a fresh database or an explicit upgrade. A missing
     * asset or malformed JSON surfaces as the declared IOException or JSONException.
     */
    public static void importPresetSettings(Context context, boolean isUpgrade)
            throws IOException, JSONException {

        SharedPreferences preferences = context
                .getSharedPreferences("com.norsalix.launcher.prefs", Context.MODE_PRIVATE);

        boolean isEmpty = preferences.getBoolean("EMPTY_DATABASE_CREATED", false);
        // Both conditions are checked here, so initializeDatabase can call this unconditionally on
        // first run, and an upgrade path can force it.
        if (isEmpty || isUpgrade) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

            AssetManager assets = context.getAssets();
            if (assets == null) {
                return;
            }
            InputStream input = assets.open("cooll_run_cfg");
            if (input == null) {
                return;
            }

            // Lines are joined without separators, which is harmless for JSON, since line breaks
            // inside it only separate tokens.
            BufferedReader in = new BufferedReader(new InputStreamReader(input, "UTF-8"));
            // do reading, usually loop until end of file reading
            String mLine;
            StringBuffer buffer = new StringBuffer();
            try {
                while ((mLine = in.readLine()) != null) {
                    buffer.append(mLine);
                }
            } finally {
                in.close();
            }

            String data = new String(buffer);

            // The asset must be an object with a "setting" object whose keys are preference names;
            // a missing "setting" throws JSONException.
            JSONObject setting = new JSONObject(data);
            JSONObject jsonObject = setting.getJSONObject("setting");
            Iterator<String> keys = jsonObject.keys();
            // Built-in defaults are staged on the same editor before the JSON loop, so a key
            // present in the asset replaces its default. Nothing is written until the single
            // commit at the end.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("pref_desktop_show_notification", false)
                    .putString("pref_desktop_minimum_desktop_number", "1")
                    .putString("pref_desktop_widget_padding", "0")
                    .putBoolean("pref_desktop_hide_desktop_indicator", false)
                    .putInt("pref_desktop_icon_label_color", FeatureFlags2.lightLabelStyle ? -14540254 : -1)
                    .putString("pref_desktop_transition_effect", "Standard")
                    .putBoolean("pref_desktop_hide_shadow", true)
                    .putBoolean("pref_desktop_new_adding_widget_ui", false)
                    .putBoolean("pref_desktop_transparent_status_bar_clone", false)
                    .putBoolean("pref_desktop_hide_notification_bar", false)
                    .putString("pref_desktop_vertical_margin", "1")
                    .putBoolean("pref_desktop_hide_icon_label", false)
                    .putString("pref_desktop_horizontal_margin", "1")
                    .putBoolean("pref_persistent_search_bar", false)
                    .putInt("pref_drawer_iconbg_color", Color.BLACK)
                    .putString("pref_drawer_transition_animation", "SlideUp")
                    .putInt("pref_drawer_icon_label_color", Color.WHITE)
                    .putString("pref_dock_pages", "1")
                    .putString("pref_dock_height", "2")
                    .putBoolean("pref_dock_enable_icon_label", false)
                    .putBoolean("pref_dock_enable_dock", true)
                    .putString("pref_key_folder_preview_background", "1")
                    .putInt("pref_folder_background_color", Color.WHITE)
                    .putString("pref_folder_style",
                            context.getResources().getString(R.string.folder_default_style))
                    .putInt("pref_folder_icon_label_color",
                            (DeviceUtils.isFolderStyleMi(context)
                                    || DeviceUtils.isNightMode(context))
                                    ?
                                    Color.WHITE : Color.BLACK)
                    .putString("pref_theme_scroll_speed",
                            "100")
                    .putString("pref_theme_screen_orientation",
                            "0")
                    .putString("pref_theme_ui_size_mode",
                            "1")
                    .putBoolean("pref_theme_enable_font_shadows", false)
                    .putString("pref_theme_select_font", "DEFAULT;NORMAL;system;null;null;")
                    .putBoolean("pref_more_unread_k9mail_count", false)
                    .putBoolean("pref_more_unread_samsung_email_count", false)
                    .putBoolean("pref_more_unread_whatsapp_count", false).putBoolean(
                    "pref_key_persistent", true);

            // int 用整数型，防止变成布尔
            Pattern pattern = Pattern.compile("(-)?[0-9]*");

            // Each value is read as a string and then typed by its text, because the default
            // preferences file stores typed values.
            while (keys.hasNext()) {
                String key = keys.next();
                String value = jsonObject.optString(key);
                // Entries with an empty key or value are skipped and keep their staged default.
                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                    continue;
                }

                // Only the exact strings "true" and "false" become booleans; "True" stays a
                // string.
                if (TextUtils.equals(value, "false") || TextUtils.equals(value, "true")) {
                    editor.putBoolean(key, Boolean.valueOf(value));
                } else if (pattern.matcher(value).matches()
                        && !"pref_key_folder_preview_background".equals(key)) {
                    // Values of digits with an optional leading minus, such as "-5" or "100", are
                    // stored as ints. pref_key_folder_preview_background is excluded so it stays a
                    // string, like its staged default "1".
                    editor.putInt(key, Integer.valueOf(value));
                } else {
                    editor.putString(key, value);
                }
            }
            editor.commit();
        }
    }

    /**
     * Seeds the home screens after the workspace XML has loaded. Up to 12 recommended apps go to
     * free cells on screens 1 to 3, social apps go to a folder or to the free-style list, and
     * optional styled 1x2 or 2x1 tiles are added. Recommended apps that find no free cell are
     * handed to the free-style widget when that feature is on.
     */
    public final void addDefaultShortcuts(IconCache iconCache) {
        Context context = getContext();
        DeviceProfile profile = AppComponent.getInstance(context).profile.value;
        final int defaultColumns = (int) profile.columns;
        final int defaultRows = (int) profile.rows;

        // An empty recommendation list is replaced by a fixed list of 12 packages. Only packages
        // that resolve to an installed activity are kept below.
        ArrayList<String> recommendPkgs = AppListUtils.getRecommendPackages(context);

        if (recommendPkgs.size() == 0) {
            recommendPkgs.add("com.facebook.katana");
            recommendPkgs.add("com.twitter.android");
            recommendPkgs.add("com.whatsapp");
            recommendPkgs.add("com.tencent.mm");
            recommendPkgs.add("com.tencent.mobileqq");
            recommendPkgs.add("jp.naver.line.android");
            recommendPkgs.add("com.skype.rover");
            recommendPkgs.add("com.kakao.talk");
            recommendPkgs.add("com.instagram.android");
            recommendPkgs.add("com.android.vending");
            recommendPkgs.add("com.google.android.gm");
            recommendPkgs.add("com.evernote");
        }

        ArrayList<String> socialPkgs = AppListUtils.getSocialPackages(context);

        // Removes overlap, so an app is never both recommended and placed in the social folder.
        socialPkgs.removeAll(recommendPkgs);

        getContext().getPackageManager();

        List<AppInfo2> gameinfoList = new ArrayList<AppInfo2>();

        List<ResolveInfo> globalApps = null;
        for (String pkg : recommendPkgs) {
            // Stops at 12 resolved apps. Packages that are not installed do not count toward the
            // limit, and lookup failures are ignored.
            if (gameinfoList.size() >= 12) {
                break; // 最多添加12个推荐图标
            }
            try {
                globalApps = PrefsHelper.findActivitiesForPackage(context, pkg);
                // Only the first matching activity of each package is used.
                if (globalApps.size() > 0 && gameinfoList.size() < 12) {
                    AppInfo2 rawinfo = new AppInfo2(globalApps.get(0), iconCache);
                    gameinfoList.add(rawinfo);
                }
            } catch (Exception ignored) {
            }
        }

        List<AppInfo2> socialList = new ArrayList<AppInfo2>();
        List<ResolveInfo> socialApps = null;
        for (String pkg : socialPkgs) {
            try {
                socialApps = PrefsHelper.findActivitiesForPackage(context, pkg);
                if (socialApps.size() > 0) {
                    // 收集实例化appinfo的列表 用于存入folder
                    AppInfo2 rawinfo = new AppInfo2(socialApps.get(0), iconCache);
                    socialList.add(rawinfo);
                }
            } catch (Exception ignored) {
            }
        }


        final String PACKAGE_FACEBOOK = "com.facebook.katana";
        final String PACKAGE_TWITTER = "com.twitter.android";

        AppInfo2 shortcutInfo;
        ContentValues values = new ContentValues();

        // Local aliases of the static grids; marks made through them persist in the shared arrays.
        boolean[][] occupied = occupiedCells;
        boolean[][] occupiedSecondary = occupiedCellsSecondary;
        boolean[][] occupiedTertiary = occupiedCellsTertiary;

        // Blocks every row except the bottom two on all three screens, so findFreeCell can only
        // hand out the last two rows. For example, a 6-row grid leaves rows 4 and 5 free.
        for (int i = 0; i < occupied.length - 2; i++) {
            for (int j = 0; j < occupied[i].length; j++) {
                occupied[i][j] = true;
                occupiedSecondary[i][j] = true;
                occupiedTertiary[i][j] = true;
            }
        }

        // Under this style, up to two tall 1x2 tiles are stacked in the rightmost column of screen
        // 1. The calendar tile comes first when it is pending, followed by the two fixed packages
        // in order while fewer than two tiles are queued.
        if (FeatureFlags2.editIconStyle) {
            ArrayList<String> additionPkgList = new ArrayList<>();
            ArrayList<Bitmap> additionBmpList = new ArrayList<>();
            DatabaseHelper dbHelper = this.dbHelper;
            // Consumed once: the helper flag is cleared here, and the favorite at column 1 of the
            // second-to-last row is removed to free that cell.
            if (dbHelper.needAddCalendar) {
                ComponentName com = dbHelper.calendarComponent;
                if (com != null) {
                    String calendarPkg = com.getPackageName();

                    dbHelper.needAddCalendar = false;
                    Bitmap bmp = CalendarWidgetHelper.renderCalendarIcon(2, context, null);
                    additionPkgList.add(calendarPkg);
                    additionBmpList.add(bmp);

                    dbHelper.getWritableDatabase().delete("favorites",
                            "cellX = ? and cellY = ?",
                            new String[] {
                                    "1", "" + (defaultRows - 2)
                            });

                }
            }
            // Removing the package from the recommendations keeps it from also being placed as an
            // ordinary 1x1 icon later.
            if (recommendPkgs.contains(PACKAGE_FACEBOOK)) {
                recommendPkgs.remove(PACKAGE_FACEBOOK);
                Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.edit_facebook_1x2);
                additionPkgList.add(PACKAGE_FACEBOOK);
                additionBmpList.add(bmp);
            }
            if (recommendPkgs.contains(PACKAGE_TWITTER) && additionBmpList.size() < 2) {
                recommendPkgs.remove(PACKAGE_TWITTER);
                Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.edit_twitter_1x2);
                additionPkgList.add(PACKAGE_TWITTER);
                additionBmpList.add(bmp);
            }
            // Each tile stores its trimmed bitmap as a custom icon (iconType 1) with the app's
            // launch intent, so it looks styled yet opens the app. Any failure, such as an
            // uninstalled package, skips only that tile.
            for (int index = 0; index < additionPkgList.size(); index++) {
                try {
                    String pkgName = additionPkgList.get(index);
                    Bitmap icon = additionBmpList.get(index);
                    icon = CalendarWidgetHelper.trimBitmap(icon);
                    List<ResolveInfo> items = PrefsHelper.findActivitiesForPackage(context, pkgName);
                    shortcutInfo = new AppInfo2(items.get(0), iconCache);

                    values.clear();
                    values.put("container", -100);
                    CharSequence caption = shortcutInfo.title;
                    if (caption != null) {
                        values.put("title", caption.toString());
                    }
                    final Intent intent = new ItemInfo2(shortcutInfo).intent;
                    values.put("intent", intent.toUri(0));

                    values.put("itemType", 0);
                    values.put("screen", 1);

                    int gameWidth = 1;
                    int gameHeight = 2;
                    values.put("spanX", gameWidth);
                    values.put("spanY", gameHeight);
                    // The first tile spans the bottom two rows. The second sits two rows higher.
                    // On a 6 by 4 grid these are (3, 4) and (3, 2), both spanning two rows.
                    if (index == 0) {
                        values.put("cellX", defaultColumns - 1);
                        values.put("cellY", defaultRows - gameHeight);
                    } else {
                        values.put("cellX", defaultColumns - 1);
                        values.put("cellY", defaultRows - 2 - gameHeight);
                    }

                    values.put("iconType", 1);
                    values.put("icon",
                            ItemInfo.flattenBitmap(icon));
                    values.put("_id",
                            this.dbHelper.generateNewItemId());
                    // Before the first tile is inserted, whatever the workspace XML put in the two
                    // cells it covers is deleted, on any screen.
                    if (index == 0) {
                        this.dbHelper.getWritableDatabase().delete(
                                "favorites",
                                "cellX = ? and cellY = ?",
                                new String[] {
                                        "" + (defaultColumns - 1),
                                        "" + (defaultRows - 2)
                                });
                        this.dbHelper.getWritableDatabase().delete(
                                "favorites",
                                "cellX = ? and cellY = ?",
                                new String[] {
                                        "" + (defaultColumns - 1),
                                        "" + (defaultRows - 1)
                                });
                    }

                    // Both inserts mark only the bottom two cells of the right column, so
                    // findFreeCell never hands them to a recommended app.
                    if (insertItem(this.dbHelper.getWritableDatabase(),
                            "favorites", values) > 0) {
                        occupied[defaultRows - 1][defaultColumns - 1] = true;
                        occupied[defaultRows - 2][defaultColumns - 1] = true;
                    }

                    // Caps the loop at two tiles even if more were queued.
                    if (index == 1) {
                        break;
                    }
                } catch (Exception ignore) {
                }
            }

        } else if (FeatureFlags2.themeCameraStyle) {

            // Reshapes the preset theme item into a 1x2 tile with a custom bitmap. It goes through
            // update(), which stamps modified and notifies observers.
            if (themeItemId > 0) {

                Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.edit_theme_1x2);
                bmp = CalendarWidgetHelper.trimBitmap(bmp);

                values.clear();
                values.put("spanX", 1);
                values.put("spanY", 2);
                values.put("iconType", 1);
                values.put("icon",
                        ItemInfo.flattenBitmap(bmp));

                update(ClockWidgetUris.CONTENT_URI,
                        values,
                        "_id  = ?",
                        new String[] {
                                "" + themeItemId
                        });
            }

            // The camera item gets the same treatment as a 2x1 tile.
            if (cameraItemId > 0) {
                Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.edit_camera_2x1);
                bmp = CalendarWidgetHelper.trimBitmap(bmp);
                values.clear();
                values.put("spanX", 2);
                values.put("spanY", 1);
                values.put("iconType", 1);
                values.put("icon",
                        ItemInfo.flattenBitmap(bmp));

                update(ClockWidgetUris.CONTENT_URI,
                        values,
                        "_id  = ?",
                        new String[] {
                                "" + cameraItemId
                        });

            }
        }

        // Reserves a block in rows 1 to 3 and columns 2 and 3 of screen 1 for the free-style
        // widget. The fixed indexes assume a grid of at least 4 rows and 4 columns.
        if (FeatureFlags2.freeStyle) {
            occupied = occupiedCells;
            occupiedSecondary = occupiedCellsSecondary;
            for (int i = 1; i < 4; i++) {
                for (int j = 2; j < 4; j++) {
                    occupied[i][j] = true;
                }
            }
        }

        List<ComponentName> rawList = new ArrayList<>();

        // In free-style mode, social apps are not placed on the grid; they feed the widget's app
        // list, ahead of any overflow recommendations.
        if (FeatureFlags2.freeStyle) {

            for (int i = 0; i < socialList.size(); i++) {
                AppInfo2 appInfo = socialList.get(i);
                ComponentName componentName = appInfo.componentName;
                rawList.add(componentName);
            }

        }

        else {
            // 如果超过一个，就放到socialFolder中
            if (socialList.size() > 1) {
                // With two or more social apps, a "Social" folder (itemType 2) is put on screen 2
                // at column 3 of the second-to-last row and marked in the secondary grid. A single
                // social app is not placed at all in this branch.
                occupiedSecondary[defaultRows - 2][3] = true;
                values.clear();
                values.put("screen", 2);
                values.put("cellX", 3);
                values.put("cellY", defaultRows - 2);
                values.put("container", -100);
                values.put("title", "Social");
                values.put("itemType", 2);
                values.put("spanX", 1);
                values.put("spanY", 1);

                values.put("_id", dbHelper.generateNewItemId());
                long folderId = insertItem(dbHelper.getWritableDatabase(),
                        "favorites", values);
                // Children are only written if the folder row was created. They reference it
                // through container and need no cell, because the folder orders them.
                if (folderId > 0) {

                    // add the app list into the social folder
                    for (int i = 0; i < socialList.size(); i++) {
                        values.clear();
                        AppInfo2 tmp = socialList.get(i);
                        values.clear();
                        values.put("container", folderId);
                        values.put("screen", 0);
                        CharSequence caption = tmp.title;
                        if (caption != null) {
                            values.put("title", caption.toString());
                        }
                        final Intent intent = new ItemInfo2(tmp).intent;
                        values.put("intent", intent.toUri(0));
                        values.put("itemType", 0);
                        int gameWidth = 1;
                        int gameHeight = 1;
                        values.put("spanX", gameWidth);
                        values.put("spanY", gameHeight);

                        // add all info to the databases
                        values.put("_id", dbHelper.generateNewItemId());
                        insertItem(dbHelper.getWritableDatabase(),
                                "favorites", values);
                    }

                }
            }
        }

        // shuffle the source arraylist
        Collections.shuffle(gameinfoList); // randomly place those favorite apps
        // Recommended apps fill screen 1 first, then screen 2, then screen 3, each time from the
        // lowest free row upward. For example, on 6 by 4 grids, the first four land in row 5 of
        // screen 1 and the next four in row 4.
        for (int i = 0; i < gameinfoList.size(); i++) {
            values.clear();
            shortcutInfo = gameinfoList.get(i);

            int[] tmpXY = findFreeCell(occupied);
            if (tmpXY[0] >= 0) {
                values.put("screen", 1);
            } else {
                tmpXY = findFreeCell(occupiedSecondary);
                if (tmpXY[0] >= 0) {
                    values.put("screen", 2);

                } else {
                    // The screen is set to 3 before the result is checked, but a miss here is
                    // caught by the x < 0 test below and nothing is inserted.
                    tmpXY = findFreeCell(occupiedTertiary);
                    values.put("screen", 3);
                }
            }

            final int x = tmpXY[0];
            final int y = tmpXY[1];
            // An app with no free cell anywhere is not written. It joins rawList, which only the
            // free-style block below consumes.
            if (x < 0) {
                rawList.add(shortcutInfo.componentName);
                continue;
            }
            values.put("cellX", x);
            values.put("cellY", y);
            values.put("container", -100);

            CharSequence caption = shortcutInfo.title;
            if (caption != null) {
                values.put("title", caption.toString());
            }
            final Intent intent = new ItemInfo2(shortcutInfo).intent;
            values.put("intent", intent.toUri(0));

            values.put("itemType", 0);
            values.put("spanX", 1);
            values.put("spanY", 1);

            values.put("_id",
                    this.dbHelper.generateNewItemId());
            insertItem(this.dbHelper.getWritableDatabase(),
                    "favorites", values);
        }

        // Configures the free-style widget only when a preset id exists and the feature is on. Its
        // app list keeps rawList order, social apps first, each numbered by its position.
        if (freeStyleId > 0 && FeatureFlags2.freeStyle) {
            ArrayList<FreeStyleAppInfo> freeStyleList = new ArrayList<>();
            for (int i = 0; i < rawList.size(); i++) {
                FreeStyleAppInfo freeStyleAppInfo = new FreeStyleAppInfo(i, new ComponentKey(rawList.get(i),
                        UserKey.ofCurrentUser()));
                freeStyleList.add(freeStyleAppInfo);

            }

            try {

                // The shape is described by a background directory under the resource dir and
                // seven normalized points, serialized to JSON with Gson.
                Type type = new TypeToken<FreeStyleItemBean>() {
                }.getType();

                FreeStyleItemBean animationItemBean = new FreeStyleItemBean();
                animationItemBean.setIcon_url("freestyle_default_v");
                animationItemBean.setName("freestyle_shape_v_2");
                File themeBgDir = new File(PrefUtils.Companion.getResourceDir(context,
                        "freestyle_shape_res_1"), "freestyle_shape_v_2");

                String bgPath = themeBgDir.getAbsolutePath();
                animationItemBean.setBgPath(bgPath);
                ArrayList<PointF> temp = new ArrayList<>();

                // Fractions of the widget's width and height, so the layout scales with its size.
                temp.add(new PointF(0.2962F, 0.324F));
                temp.add(new PointF(0.3549F, 0.4598F));
                temp.add(new PointF(0.4042F, 0.5832F));

                temp.add(new PointF(0.4629F, 0.719F));
                temp.add(new PointF(0.577F, 0.6141F));
                temp.add(new PointF(0.6357F, 0.4721F));
                temp.add(new PointF(0.6943F, 0.3364F));
                animationItemBean.setPositions(temp);

                Gson gson = new Gson();
                String result = gson.toJson(animationItemBean, type);
                ColorUtils.setShapeJson(context, freeStyleId, result);
            } catch (Exception ignore) {
                // If building the JSON fails, a fixed shape index is stored instead, so the widget
                // still has a shape.
                ColorUtils.setShapeIndex(context, freeStyleId, 122);
            }
            // The apps, icon count and flag are written whether or not the shape JSON succeeded.
            ColorUtils.setApps(context, freeStyleId, freeStyleList);
            ColorUtils.setIconCount(context, freeStyleId, 8);
            ColorUtils.setFlag(context, freeStyleId, false);
        }

    }

    /**
     * Fills the preset system-apps folder. It does nothing if the context is missing or
     * appsFolderId is not above zero.
     */
    public final void addSystemAppShortcuts(IconCache iconCache) {
        // 添加系统中的快捷方式
        Context context = getContext();
        // The folder id must come from the loaded workspace; -1 or 0 means there is no folder to
        // fill.
        if (context != null && appsFolderId > 0) {
            List<AppInfo2> appList = new ArrayList<>();
            ContentValues values = new ContentValues();
            final Intent mainIntent = new Intent(Intent.ACTION_MAIN);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                try {
                    // Lists launcher activities of the current user through the icon cache. Any
                    // failure while listing or building entries leaves appList with whatever was
                    // collected so far.
                    List<AppInfo> infos = iconCache.launcherApps
                            .getActivityList(null,
                                    AnalyticsTracker.myUser());
                    ComponentName calculatorName;
                    if (ListUtils.isNotEmpty(infos)) {
                        for (AppInfo info : infos) {
                            boolean add = false;
                            // Apps with the FLAG_SYSTEM bit are always taken. Other apps are taken
                            // only when the 0x100000 bit is clear and the package name contains
                            // "calculator".
                            if ((info.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                                add = true;
                            } else if ((info.getApplicationInfo().flags & 0x100000)
                                    == 0) {
                                calculatorName = info.getComponentName();
                                if (calculatorName.getPackageName().contains("calculator")) {
                                    add = true;
                                }
                            }
                            if (add) {
                                AppInfo2 app = new AppInfo2(getContext(), info, AnalyticsTracker.myUser(),
                                        iconCache);
                                // The title and icon are loaded now, so the caption written below
                                // is available.
                                iconCache.getTitleAndIcon(app, info, false);
                                appList.add(app);
                            }
                        }
                    }
                } catch (Exception ignored) {
                }

            }
            // Each app becomes a 1x1 child of the folder through container, with screen 0 and no
            // cell coordinates.
            for (int i = 0; i < appList.size(); i++) {
                AppInfo2 tmp = appList.get(i);
                values.clear();
                values.put("container", appsFolderId);
                values.put("screen", 0);
                CharSequence caption = tmp.title;
                if (caption != null) {
                    values.put("title", caption.toString());
                }
                final Intent intent = new ItemInfo2(tmp).intent;
                values.put("intent", intent.toUri(0));

                values.put("itemType", 0);
                int gameWidth = 1;
                int gameHeight = 1;
                values.put("spanX", gameWidth);
                values.put("spanY", gameHeight);
                values.put("_id",
                        dbHelper.generateNewItemId());
                insertItem(dbHelper.getWritableDatabase(),
                        "favorites",
                        values);
            }

        }

    }

    @Override
    public final Uri insert(Uri uri, ContentValues initialValues) {
        if (uri.getPathSegments().size() != 1) {
            WeekField.throwIllegalArgument(DirectionNames.withPrefix(uri, "Invalid URI: "));
            return null;
        }
        String table = uri.getPathSegments().get(0);

        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        // Writes into the caller's ContentValues, so the caller sees the timestamp afterward.
        initialValues.put("modified", System.currentTimeMillis());
        long rowId = insertItem(db, table, initialValues);
        // Both 0 (no _id supplied) and -1 (SQLite failure) yield null, and no notification is
        // sent.
        if (rowId <= 0) return null;

        // The returned URI addresses the new row, for example favorites/42. That URI is also the
        // one notified.
        uri = ContentUris.withAppendedId(uri, rowId);
        notifyUriChange(uri);
        return uri;
    }

    /**
     * Inserts every row in a single transaction and stamps each with the current time.
     */
    @Override
    public final int bulkInsert(Uri uri, ContentValues[] values) {
        if (uri.getPathSegments().size() != 1) {
            WeekField.throwIllegalArgument(DirectionNames.withPrefix(uri, "Invalid URI: "));
            return 0;
        }
        String table = uri.getPathSegments().get(0);

        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            final int numValues = values.length;
            for (int i = 0; i < numValues; i++) {
                values[i].put("modified", System.currentTimeMillis());
                // Returning from inside the try skips setTransactionSuccessful, so endTransaction
                // rolls back rows already inserted in this batch and the caller gets 0.
                if (insertItem(db, table, values[i]) < 0) {
                    return 0;
                }
            }
            // Must come last in the try, so the commit happens only after every row is written.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        // A single notification for the whole table is sent after commit, instead of one per row.
        notifyUriChange(uri);
        return values.length;
    }

    /**
     * Notification is on by default. Only a notify query parameter with any value other than
     * "true", such as ?notify=false, suppresses it. This lets batch writers hold off observer
     * updates.
     */
    public final void notifyUriChange(Uri uri) {
        String notify = uri.getQueryParameter("notify");
        if (notify == null || "true".equals(notify)) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    /**
     * Uses the same URI rules as query. A table URI deletes by the caller's selection, and an id
     * URI deletes one row and refuses a caller selection.
     */
    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        String table;
        if (uri.getPathSegments().size() == 1) {
            table = uri.getPathSegments().get(0);
        } else if (uri.getPathSegments().size() != 2) {
            WeekField.throwIllegalArgument(DirectionNames.withPrefix(uri, "Invalid URI: "));
            return 0;
        } else if (!TextUtils.isEmpty(selection)) {
            CollectionErrors.unsupportedOperation(DirectionNames.withPrefix(uri, "WHERE clause not supported: "));
            return 0;
        } else {
            table = uri.getPathSegments().get(0);
            // The caller's arguments are nulled because the id clause has no placeholders.
            selection = "_id=" + ContentUris.parseId(uri);
            selectionArgs = null;
        }

        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        int count = db.delete(table, selection, selectionArgs);
        // Observers are told only when something was actually removed.
        if (count > 0) notifyUriChange(uri);

        return count;
    }

    /**
     * Uses the same URI rules as delete. The modified stamp is written into the caller's values
     * before the update.
     */
    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table;
        if (uri.getPathSegments().size() == 1) {
            table = uri.getPathSegments().get(0);
        } else if (uri.getPathSegments().size() != 2) {
            WeekField.throwIllegalArgument(DirectionNames.withPrefix(uri, "Invalid URI: "));
            return 0;
        } else if (!TextUtils.isEmpty(selection)) {
            CollectionErrors.unsupportedOperation(DirectionNames.withPrefix(uri, "WHERE clause not supported: "));
            return 0;
        } else {
            table = uri.getPathSegments().get(0);
            selection = "_id=" + ContentUris.parseId(uri);
            selectionArgs = null;
        }
        values.put("modified", System.currentTimeMillis());
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        try {
            int count = db.update(table, values, selection, selectionArgs);
            if (count > 0) notifyUriChange(uri);
            return count;
        } catch (SQLException exception) {
            // An SQL error is reported as zero rows changed, and no notification is sent.
            return 0;
        }
    }
}
