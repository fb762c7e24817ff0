/*
 * Creates, upgrades and fills the launcher's SQLite database. Opening the database in the
 * constructor runs onCreate or onUpgrade before the two id counters are read, and
 * generateNewItemId then numbers every row that insert adds to favorites. loadFavorites walks a
 * workspace XML resource, following includes recursively, and hands each tag to an add method that
 * completes a shared ContentValues row; afterwards addScreens gives each used desktop screen a
 * workspaceScreens row and both counters are read again. Some roles are passed on through static
 * fields of LauncherProvider and through needAddCalendar.
 */
package unnamed;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.norsalix.launcher.LauncherProvider;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The desktop database: table favorites holds every item on the desktop, in the dock and in
 * folders, table workspaceScreens the desktop pages in their order. A new database is marked with
 * EMPTY_DATABASE_CREATED so that the provider fills it from the default workspace XML.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = "DatabaseHelper";
    private static final String DATABASE_NAME = "launcher.db";
    private static final int DATABASE_VERSION = 1;
    private static final String PREFS = "com.norsalix.launcher.prefs";
    /**
     * Widget ids for appwidget tags are allocated from the AppWidgetHost with this id.
     */
    private static final int APPWIDGET_HOST_ID = 1024;

    /**
     * Value of favorites.container for desktop items; addScreens lists only the screens of these
     * rows.
     */
    private static final long CONTAINER_DESKTOP = -100;
    private static final int ITEM_TYPE_APPLICATION = 0;
    private static final int ITEM_TYPE_SHORTCUT = 1;
    private static final int ITEM_TYPE_FOLDER = 2;
    private static final int ITEM_TYPE_APPWIDGET = 4;
    private static final int ITEM_TYPE_CUSTOM_APPWIDGET = 5;

    public final Context context;
    /**
     * -1 until it is read; generateNewItemId refuses to run while it is negative.
     */
    public long maxItemId = -1;
    public long maxScreenId = -1;
    /** Set when the default workspace placed a calendar app; its component is calendarComponent. */
    public boolean needAddCalendar;
    public ComponentName calendarComponent;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        // Opening the database runs onCreate or onUpgrade first, and both set the two counters, so
        // the -1 checks below keep those values.
        final SQLiteDatabase db = getWritableDatabase();
        if (maxItemId == -1) {
            // For an existing database the counters come from the tables; an empty table gives 0.
            maxItemId = initializeMaxItemId(db);
        }
        if (maxScreenId == -1) {
            maxScreenId = initializeMaxScreenId(db);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A new database starts maxItemId at 1, so the first id handed out is 2.
        maxItemId = 1;
        maxScreenId = 0;
        createTables(db);
        // commit writes the flag synchronously, before construction goes on.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean("EMPTY_DATABASE_CREATED", true).commit();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        upgradeDatabase(this, db);
    }

    /**
     * IF NOT EXISTS lets upgradeDatabase rerun this, without error, on a database that already has
     * the tables.
     */
    private static void createTables(SQLiteDatabase db) {
        // Rows that give no appWidgetId get -1 in that column.
        db.execSQL("CREATE TABLE IF NOT EXISTS favorites ("
                + "_id INTEGER PRIMARY KEY,"
                + "title TEXT,"
                + "intent TEXT,"
                + "container INTEGER,"
                + "screen INTEGER,"
                + "cellX INTEGER,"
                + "cellY INTEGER,"
                + "spanX INTEGER,"
                + "spanY INTEGER,"
                + "itemType INTEGER,"
                + "appWidgetId INTEGER NOT NULL DEFAULT -1,"
                + "isShortcut INTEGER,"
                + "iconType INTEGER,"
                + "iconPackage TEXT,"
                + "iconResource TEXT,"
                + "icon BLOB,"
                + "uri TEXT,"
                + "displayMode INTEGER,"
                + "appWidgetProvider TEXT,"
                + "modified INTEGER NOT NULL DEFAULT 0,"
                + "restored INTEGER NOT NULL DEFAULT 0,"
                + "profileId INTEGER DEFAULT 0,"
                + "rank INTEGER NOT NULL DEFAULT 0,"
                + "options INTEGER NOT NULL DEFAULT 0"
                + ");");
        db.execSQL("CREATE TABLE IF NOT EXISTS workspaceScreens ("
                + "_id INTEGER PRIMARY KEY,"
                + "screenRank INTEGER,"
                + "modified INTEGER NOT NULL DEFAULT 0"
                + ");");
    }

    /**
     * Brings a database made by an older build up to the current tables: missing tables and
     * columns are added, the screens used by desktop items are listed, and the ids are read again.
     */
    public static void upgradeDatabase(DatabaseHelper helper, SQLiteDatabase db) {
        // One transaction: if any step throws, endTransaction rolls everything back and the
        // exception leaves before the counters and the flag are touched.
        db.beginTransaction();
        try {
            createTables(db);
            // Name and type of each column an older favorites table may lack; the NOT NULL ones
            // carry a default, which SQLite needs in order to add such a column to a table with
            // rows.
            final String[][] columns = {
                    {"appWidgetProvider", "TEXT"},
                    {"modified", "INTEGER NOT NULL DEFAULT 0"},
                    {"restored", "INTEGER NOT NULL DEFAULT 0"},
                    {"profileId", "INTEGER DEFAULT 0"},
                    {"rank", "INTEGER NOT NULL DEFAULT 0"},
                    {"options", "INTEGER NOT NULL DEFAULT 0"}};
            final ArrayList<String> existing = new ArrayList<>();
            final Cursor info = db.rawQuery("PRAGMA table_info(favorites)", null);
            try {
                while (info.moveToNext()) {
                    existing.add(info.getString(1));
                }
            } finally {
                info.close();
            }
            for (String[] column : columns) {
                if (!existing.contains(column[0])) {
                    db.execSQL("ALTER TABLE favorites ADD COLUMN " + column[0] + " " + column[1] + ";");
                }
            }
            addScreens(db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Read again after the commit, because addScreens may have added screen rows.
        helper.maxItemId = initializeMaxItemId(db);
        helper.maxScreenId = initializeMaxScreenId(db);
        helper.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean("UPGRADED_FROM_OLD_DATABASE", true).commit();
    }

    /**
     * Hands out the id one above the last and stores it: maxItemId 41 gives 42 and leaves 42.
     */
    public long generateNewItemId() {
        if (maxItemId < 0) {
            throw new RuntimeException("Error: max item id was not initialized");
        }
        maxItemId += 1;
        return maxItemId;
    }

    private static long initializeMaxItemId(SQLiteDatabase db) {
        return maxId(db, "SELECT MAX(_id) FROM favorites");
    }

    private static long initializeMaxScreenId(SQLiteDatabase db) {
        return maxId(db, "SELECT MAX(_id) FROM workspaceScreens");
    }

    /**
     * Returns the first column of the first row, or 0 when there is no row, the value is NULL (MAX
     * over an empty table) or negative; addScreens also uses it for COUNT(*).
     */
    private static long maxId(SQLiteDatabase db, String query) {
        final Cursor c = db.rawQuery(query, null);
        long id = -1;
        try {
            if (c.moveToNext() && !c.isNull(0)) {
                id = c.getLong(0);
            }
        } finally {
            c.close();
        }
        return Math.max(id, 0);
    }

    /**
     * Adds a workspaceScreens row, in screen order, for every desktop screen that holds an item
     * and has none yet.
     */
    private static void addScreens(SQLiteDatabase db) {
        final ArrayList<Long> screens = new ArrayList<>();
        final Cursor c = db.rawQuery("SELECT DISTINCT screen FROM favorites WHERE container = ?",
                new String[]{String.valueOf(CONTAINER_DESKTOP)});
        try {
            while (c.moveToNext()) {
                screens.add(c.getLong(0));
            }
        } finally {
            c.close();
        }
        // Sorted ascending so ranks follow screen ids: screens 3, 0 and 1 are ranked in the order
        // 0, 1, 3.
        Collections.sort(screens);
        // New ranks continue after the rows already present, whose number COUNT(*) gives.
        long rank = maxId(db, "SELECT COUNT(*) FROM workspaceScreens");
        final ContentValues values = new ContentValues();
        for (Long screen : screens) {
            values.clear();
            values.put("_id", screen);
            values.put("screenRank", rank);
            // A screen that already has a row is ignored and uses no rank, so ranks stay
            // consecutive: with 2 rows already there, one of them screen 1, new screens 0, 1 and 5
            // give screen 0 rank 2 and screen 5 rank 3.
            if (db.insertWithOnConflict("workspaceScreens", null, values, SQLiteDatabase.CONFLICT_IGNORE) != -1) {
                rank++;
            }
        }
    }

    /**
     * Adds the items of a default workspace XML resource and returns how many were added.
     *
     * Tags: favorites (the root), include (workspace = another XML resource), favorite (an app,
     * by packageName and className, or by an intent uri that is resolved), shortcut (uri, title,
     * icon), appwidget (packageName, className, spanX, spanY), customwidget (one of the launcher's
     * own widgets: widgetId, spanX, spanY) and folder (title, holding favorite and shortcut
     * items). Every item outside a folder has container (default the desktop, -100; -101 is the
     * dock), screen, x and y. role marks items the provider finishes later: calendar and camera
     * on a favorite, theme on a favorite or shortcut, freestyle on a customwidget, systemApps on a
     * folder. Attributes are matched by name in any namespace; title may be a string resource or
     * plain text.
     */
    public int loadFavorites(SQLiteDatabase db, int workspaceResourceId) {
        int count = 0;
        final Resources res = context.getResources();
        final PackageManager packageManager = context.getPackageManager();
        final ContentValues values = new ContentValues();
        try {
            final XmlResourceParser parser = res.getXml(workspaceResourceId);
            try {
                int type;
                // Skips ahead to the root start tag; its depth bounds the loop below.
                while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
                }
                final int depth = parser.getDepth();
                // Runs until the root's end tag or the end of the document; end tags of deeper
                // elements keep it going.
                while (((type = parser.next()) != XmlPullParser.END_TAG || parser.getDepth() > depth)
                        && type != XmlPullParser.END_DOCUMENT) {
                    if (type != XmlPullParser.START_TAG) {
                        continue;
                    }
                    final String name = parser.getName();
                    if ("include".equals(name)) {
                        final int resId = resourceAttr(parser, "workspace");
                        // A resource that includes itself directly is skipped; the included count
                        // is added to this one.
                        if (resId != 0 && resId != workspaceResourceId) {
                            count += loadFavorites(db, resId);
                        }
                        continue;
                    }
                    // values is shared by all items, so it is cleared before each; the add methods
                    // fill in the rest.
                    values.clear();
                    final String container = attr(parser, "container");
                    // Without a container the item goes on the desktop. A non-numeric value throws
                    // NumberFormatException, which ends this resource in the catch below, and rows
                    // already inserted stay.
                    values.put("container", TextUtils.isEmpty(container) ? CONTAINER_DESKTOP : Long.parseLong(container));
                    values.put("screen", intAttr(parser, "screen", 0));
                    values.put("cellX", intAttr(parser, "x", 0));
                    values.put("cellY", intAttr(parser, "y", 0));
                    long id = -1;
                    if ("favorite".equals(name)) {
                        id = addAppShortcut(db, values, parser, packageManager);
                    } else if ("shortcut".equals(name)) {
                        id = addUriShortcut(db, values, parser);
                    } else if ("appwidget".equals(name)) {
                        id = addAppWidget(db, values, parser);
                    } else if ("customwidget".equals(name)) {
                        id = addCustomWidget(db, values, parser);
                    } else if ("folder".equals(name)) {
                        // addFolder reads up to the folder's end tag, so its children never reach
                        // this loop.
                        id = addFolder(db, values, parser, packageManager);
                    }
                    // Only stored items are counted; an unknown tag leaves id at -1, and a folder
                    // counts once whatever its children.
                    if (id >= 0) {
                        count++;
                    }
                }
            } finally {
                parser.close();
            }
            // Reached only when parsing completes, and then adds screens for every desktop item
            // inserted so far.
            addScreens(db);
        } catch (XmlPullParserException | IOException | RuntimeException e) {
            Log.w(TAG, "Got exception parsing favorites.", e);
        }
        // Read again even after an exception, so the counters match the rows actually stored.
        maxItemId = initializeMaxItemId(db);
        maxScreenId = initializeMaxScreenId(db);
        return count;
    }

    private long addFolder(SQLiteDatabase db, ContentValues values, XmlResourceParser parser, PackageManager packageManager)
            throws XmlPullParserException, IOException {
        // title, and role below, are read now, because attributes belong to the current tag and
        // the loop moves the parser past it.
        values.put("title", textAttr(parser, "title"));
        values.put("itemType", ITEM_TYPE_FOLDER);
        values.put("spanX", 1);
        values.put("spanY", 1);
        final long folderId = insert(db, values);
        if (folderId >= 0 && "systemApps".equals(attr(parser, "role"))) {
            LauncherProvider.appsFolderId = folderId;
        }
        final int depth = parser.getDepth();
        int type;
        int rank = 0;
        // Consumes everything up to the folder's own end tag, which leaves the outer loop in step.
        while ((type = parser.next()) != XmlPullParser.END_TAG || parser.getDepth() > depth) {
            if (type != XmlPullParser.START_TAG) {
                continue;
            }
            // When the folder row was not stored, its children are still read past but not added.
            if (folderId < 0) {
                continue;
            }
            final ContentValues childValues = new ContentValues();
            childValues.put("container", folderId);
            childValues.put("screen", 0);
            // cellX and rank give the position among the children added so far: if the second of
            // three fails, the third gets rank 1.
            childValues.put("cellX", rank);
            childValues.put("cellY", 0);
            childValues.put("rank", rank);
            long childId = -1;
            // Only favorite and shortcut tags are added inside a folder; other tags are skipped.
            if ("favorite".equals(parser.getName())) {
                childId = addAppShortcut(db, childValues, parser, packageManager);
            } else if ("shortcut".equals(parser.getName())) {
                childId = addUriShortcut(db, childValues, parser);
            }
            if (childId >= 0) {
                rank++;
            }
        }
        return folderId;
    }

    private long addAppShortcut(SQLiteDatabase db, ContentValues values, XmlResourceParser parser, PackageManager packageManager) {
        ComponentName cn = null;
        final String packageName = attr(parser, "packageName");
        final String className = attr(parser, "className");
        // Explicit names come first; the uri is used only when either of them is missing.
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(className)) {
            cn = new ComponentName(packageName, className);
        } else {
            final String uri = attr(parser, "uri");
            if (!TextUtils.isEmpty(uri)) {
                try {
                    final ResolveInfo resolved = packageManager.resolveActivity(Intent.parseUri(uri, 0), PackageManager.MATCH_DEFAULT_ONLY);
                    // A resolution to the android package, the system resolver shown when several
                    // apps match, gives no component, so only a single concrete app is placed.
                    if (resolved != null && resolved.activityInfo != null && !"android".equals(resolved.activityInfo.packageName)) {
                        cn = new ComponentName(resolved.activityInfo.packageName, resolved.activityInfo.name);
                    }
                } catch (URISyntaxException e) {
                    Log.w(TAG, "Bad favorite uri " + uri, e);
                }
            }
        }
        if (cn == null) {
            return -1;
        }
        final ActivityInfo info;
        try {
            // Confirms the activity exists and supplies its label; if it is not found the item is
            // skipped.
            info = packageManager.getActivityInfo(cn, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "Unable to add favorite: " + cn);
            return -1;
        }
        final Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(cn);
        // The launch flags of a launcher icon: start in a new task and reset that task when it is
        // brought forward.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        values.put("intent", intent.toUri(0));
        values.put("title", info.loadLabel(packageManager).toString());
        values.put("itemType", ITEM_TYPE_APPLICATION);
        values.put("spanX", intAttr(parser, "spanX", 1));
        values.put("spanY", intAttr(parser, "spanY", 1));
        final long id = insert(db, values);
        // Roles are recorded only for a row that was stored.
        if (id >= 0) {
            final String role = attr(parser, "role");
            if ("calendar".equals(role)) {
                // The calendar is only noted here, in calendarComponent and needAddCalendar;
                // camera and theme ids go to LauncherProvider's static fields.
                calendarComponent = cn;
                needAddCalendar = true;
            } else if ("camera".equals(role)) {
                LauncherProvider.cameraItemId = id;
            } else if ("theme".equals(role)) {
                LauncherProvider.themeItemId = id;
            }
        }
        return id;
    }

    private long addUriShortcut(SQLiteDatabase db, ContentValues values, XmlResourceParser parser) {
        final String uri = attr(parser, "uri");
        final int iconResId = resourceAttr(parser, "icon");
        final String title = textAttr(parser, "title");
        // Both uri and title are required; the title may come from a string resource.
        if (TextUtils.isEmpty(uri) || TextUtils.isEmpty(title)) {
            Log.w(TAG, "Shortcut is missing uri or title");
            return -1;
        }
        final Intent intent;
        try {
            intent = Intent.parseUri(uri, 0);
        } catch (URISyntaxException e) {
            Log.w(TAG, "Shortcut has malformed uri: " + uri);
            return -1;
        }
        // setFlags replaces any flags carried in the uri with NEW_TASK alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        values.put("intent", intent.toUri(0));
        values.put("title", title);
        values.put("itemType", ITEM_TYPE_SHORTCUT);
        values.put("spanX", intAttr(parser, "spanX", 1));
        values.put("spanY", intAttr(parser, "spanY", 1));
        // The icon is stored by package and full resource name, with iconType 0, not by numeric
        // id.
        if (iconResId != 0) {
            final Resources res = context.getResources();
            values.put("iconType", 0);
            values.put("iconPackage", res.getResourcePackageName(iconResId));
            values.put("iconResource", res.getResourceName(iconResId));
        }
        final long id = insert(db, values);
        if (id >= 0 && "theme".equals(attr(parser, "role"))) {
            LauncherProvider.themeItemId = id;
        }
        return id;
    }

    private long addAppWidget(SQLiteDatabase db, ContentValues values, XmlResourceParser parser) {
        final String packageName = attr(parser, "packageName");
        final String className = attr(parser, "className");
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(className)) {
            return -1;
        }
        final ComponentName cn = new ComponentName(packageName, className);
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        if (appWidgetManager == null) {
            return -1;
        }
        final AppWidgetHost appWidgetHost = new AppWidgetHost(context, APPWIDGET_HOST_ID);
        // The id is allocated before binding, so each failure path below frees it again.
        final int appWidgetId = appWidgetHost.allocateAppWidgetId();
        // bindAppWidgetIdIfAllowed returns false when this app may not bind the widget without
        // asking the user.
        if (!appWidgetManager.bindAppWidgetIdIfAllowed(appWidgetId, cn)) {
            appWidgetHost.deleteAppWidgetId(appWidgetId);
            Log.w(TAG, "Unable to bind app widget " + cn);
            return -1;
        }
        values.put("itemType", ITEM_TYPE_APPWIDGET);
        values.put("spanX", intAttr(parser, "spanX", 1));
        values.put("spanY", intAttr(parser, "spanY", 1));
        values.put("appWidgetId", appWidgetId);
        values.put("appWidgetProvider", cn.flattenToString());
        final long id = insert(db, values);
        if (id < 0) {
            appWidgetHost.deleteAppWidgetId(appWidgetId);
        }
        return id;
    }

    private long addCustomWidget(SQLiteDatabase db, ContentValues values, XmlResourceParser parser) {
        final int widgetId = intAttr(parser, "widgetId", -1);
        // widgetId is required; a missing, non-numeric or negative value skips the item.
        if (widgetId < 0) {
            return -1;
        }
        values.put("itemType", ITEM_TYPE_CUSTOM_APPWIDGET);
        values.put("spanX", intAttr(parser, "spanX", 1));
        values.put("spanY", intAttr(parser, "spanY", 1));
        // The launcher's own widget number goes in appWidgetId; no AppWidgetHost id is allocated
        // for it.
        values.put("appWidgetId", widgetId);
        final long id = insert(db, values);
        if (id >= 0 && "freestyle".equals(attr(parser, "role"))) {
            // The row id is narrowed to int for the provider's field.
            LauncherProvider.freeStyleId = (int) id;
        }
        return id;
    }

    private long insert(SQLiteDatabase db, ContentValues values) {
        // The id is taken before the insert, so a failed insert leaves a gap in the ids.
        values.put("_id", generateNewItemId());
        // db.insert returns -1 on failure; otherwise the id chosen above is returned.
        return db.insert("favorites", null, values) < 0 ? -1 : values.getAsLong("_id");
    }

    /**
     * Compares attribute names only, in any namespace; the first match wins and null means absent.
     */
    private static String attr(XmlResourceParser parser, String name) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if (name.equals(parser.getAttributeName(i))) {
                return parser.getAttributeValue(i);
            }
        }
        return null;
    }

    /**
     * A missing, empty or non-numeric value gives defaultValue: x="abc" gives 0.
     */
    private static int intAttr(XmlResourceParser parser, String name, int defaultValue) {
        final String value = attr(parser, name);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 0 when the attribute is absent or is not a resource reference.
     */
    private static int resourceAttr(XmlResourceParser parser, String name) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if (name.equals(parser.getAttributeName(i))) {
                return parser.getAttributeResourceValue(i, 0);
            }
        }
        return 0;
    }

    /**
     * A resource reference gives that string's text, plain text is returned as written, and an
     * absent attribute gives null.
     */
    private String textAttr(XmlResourceParser parser, String name) {
        final int resId = resourceAttr(parser, name);
        if (resId != 0) {
            return context.getResources().getString(resId);
        }
        return attr(parser, name);
    }
}
