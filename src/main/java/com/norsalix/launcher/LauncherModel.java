/*
 * Holds the in-memory copy of the launcher's items, screens and app list behind the static
 * modelLock, and writes changes to the favorites and screens providers on one worker thread. The
 * static add, move, update and delete helpers change the model on the caller's thread and hand the
 * provider write to runOnWorkerThread, so the model can be ahead of the database for a moment.
 * Loading reads the tables into dataModel, loadedItems and workspaceScreens, and the launcher
 * activities into allAppsList. Package broadcasts patch the app list and items on the worker, then
 * notifyLauncher refreshes the drawer on the main thread.
 */
package com.norsalix.launcher;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;

import java.lang.ref.Reference;
import java.net.URISyntaxException;
import java.text.Collator;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.AppComponent;
import unnamed.AppInfo;
import unnamed.AppInfo2;
import unnamed.ClockWidgetUris;
import unnamed.DeferredTask2;
import unnamed.DeviceModelState;
import unnamed.DeviceUtils;
import unnamed.FolderInfo;
import unnamed.IconCache;
import unnamed.ItemInfo;
import unnamed.ItemInfo2;
import unnamed.ItemList;
import unnamed.LauncherAppWidgetInfo;
import unnamed.WidgetList;

/**
 * The launcher's data: the desktop, dock and folder items of the favorites table, the screens, the
 * installed apps and the widget list. It loads them when it is made, keeps them in step with the
 * database, and follows package installs, updates and removals.
 */
public class LauncherModel extends BroadcastReceiver {
    private static final String TAG = "LauncherModel";
    /**
     * The screens table; loadWorkspace reads its _id column in screenRank order.
     */
    private static final Uri SCREENS_URI = Uri.parse("content://com.norsalix.launcher.settings/workspaceScreens");

    /**
     * One loader thread shared by every model instance; the queued database writes and package
     * events run on it.
     */
    public static final HandlerThread sWorkerThread = new HandlerThread("launcher-loader");
    /**
     * Another name for the same thread object.
     */
    public static final HandlerThread workerThread = sWorkerThread;
    private static final Handler sWorker;

    static {
        // Started before getLooper is called, since a HandlerThread that is not running has no
        // looper to give.
        sWorkerThread.start();
        sWorker = new Handler(sWorkerThread.getLooper());
    }

    /**
     * The shown code holds this lock around reads and changes of loadedItems, workspaceScreens,
     * dataModel and allAppsList.data, which the worker and main threads share.
     */
    public static final Object modelLock = new Object();
    /** Every item of the favorites table, folder contents included. */
    public static final ArrayList<ItemInfo> loadedItems = new ArrayList<>();
    /** The desktop screen ids in the order the screens are shown. */
    public static final ArrayList<Long> workspaceScreens = new ArrayList<>();
    /** Components suggested at the top of the app drawer. */
    public static final ArrayList<ComponentName> recentComponents = new ArrayList<>();

    /** Newest install first: the drawer's sort order 1, "latest installed first". */
    public static final Comparator<AppInfo2> titleComparator = new Comparator<AppInfo2>() {
        @Override
        public int compare(AppInfo2 a, AppInfo2 b) {
            return Long.compare(b.installTime, a.installTime);
        }
    };

    /** Oldest install first: the drawer's sort order 2, "earliest installed first". */
    public static final Comparator<AppInfo2> installTimeComparator = new Comparator<AppInfo2>() {
        @Override
        public int compare(AppInfo2 a, AppInfo2 b) {
            return Long.compare(a.installTime, b.installTime);
        }
    };

    /**
     * dataModel, folderStore, folderHolder and allApps are four names for one DataModel object.
     */
    public final DataModel dataModel = new DataModel();
    public final DataModel folderStore = dataModel;
    public final DataModel folderHolder = dataModel;
    public final DataModel allApps = dataModel;
    /**
     * allAppsList and appList name the same holder; appsList is a separate ItemList that the
     * constructor points at the same data list.
     */
    public final AllAppsList allAppsList = new AllAppsList();
    public final AllAppsList appList = allAppsList;
    public final ItemList appsList = new ItemList();
    public final IconCache iconCache;
    public WidgetList widgetList;
    /**
     * Set by whichever thread runs load and read by startLoader to skip a second load; volatile
     * makes the write visible across threads.
     */
    public volatile boolean isLoaded;
    /**
     * callbacks, callbacksRef and mCallbacks get the same WeakReference in startLoader;
     * notifyLauncher reads callbacks.
     */
    public Reference callbacks;
    public Reference callbacksRef;
    public Reference mCallbacks;

    private final Context context;

    public LauncherModel(Context context, IconCache iconCache) {
        this.context = context;
        this.iconCache = iconCache;
        // Shares the list object instead of copying it, so appsList.items shows the current
        // contents of allAppsList.data.
        appsList.items = allAppsList.data;
        widgetList = new WidgetList(context, iconCache);
    }

    public static Comparator<AppInfo2> defaultComparator() {
        // Collator.getInstance gives a new collator for the default locale, so each comparator has
        // its own.
        final Collator collator = Collator.getInstance();
        return new Comparator<AppInfo2>() {
            @Override
            public int compare(AppInfo2 a, AppInfo2 b) {
                // Titles are trimmed and null counts as empty, so " Notes" and "Notes" compare
                // equal and are then ordered by component name.
                int result = collator.compare(titleOf(a), titleOf(b));
                // When either component is null, equal titles stay equal (0).
                if (result == 0 && a.componentName != null && b.componentName != null) {
                    result = a.componentName.compareTo(b.componentName);
                }
                return result;
            }
        };
    }

    public static Comparator<AppInfo2> getAppComparator() {
        // Same as defaultComparator: a fresh label comparator on each call.
        return defaultComparator();
    }

    private static String titleOf(AppInfo2 app) {
        return app.title == null ? "" : app.title.toString().trim();
    }

    /** Runs the task on the model's worker thread, at once when already on it. */
    public static void runOnWorkerThread(Runnable task) {
        // On the worker the task runs inline, ahead of tasks already queued; from another thread
        // it is queued, so the tasks of one thread run in the order posted.
        if (Looper.myLooper() == sWorkerThread.getLooper()) {
            task.run();
        } else {
            sWorker.post(task);
        }
    }

    /** Gives the item a new id, places it and writes it to the database. */
    public static void addItemToDatabase(Context context, ItemInfo item, long container, long screenId,
                                         int cellX, int cellY) {
        // The placement is set on the item before addToContentValues copies it into the row
        // values.
        item.container = container;
        item.screenId = screenId;
        item.cellX = cellX;
        item.cellY = cellY;
        // An id taken before for the item's settings (a widget placed after its settings screen)
        // is kept.
        if (item.id <= 0) {
            item.id = AppComponent.provider.dbHelper.generateNewItemId();
        }
        final ContentValues values = new ContentValues();
        item.addToContentValues(values);
        // _id is put explicitly, with the id chosen above.
        values.put("_id", item.id);
        final ContentResolver resolver = context.getContentResolver();
        // Only the insert is deferred; the model maps below change at once on the caller's thread,
        // so the model can hold the item before its row exists.
        runOnWorkerThread(() -> resolver.insert(withoutNotify(ClockWidgetUris.CONTENT_URI), values));
        LauncherModel model = modelOf(context);
        synchronized (modelLock) {
            if (model != null) {
                model.dataModel.itemsById.put(item.id, item);
                // Only folders whose container is -200 go into dataModel.folders, as in
                // loadWorkspace.
                if (item instanceof FolderInfo && container == -200L) {
                    model.dataModel.folders.put(item.id, (FolderInfo) item);
                }
                // Containers -100 and -101 are the ones kept in workspaceItems, which startLoader
                // binds.
                if (container == -100L || container == -101L) {
                    model.dataModel.workspaceItems.add(item);
                }
            }
            // loadedItems gets the item even when no model exists.
            loadedItems.add(item);
        }
    }

    public static void addOrMoveItemInDatabase(Context context, ItemInfo item, long container, long screenId,
                                               int cellX, int cellY) {
        // A container or id of -1 marks an item without a row yet, so a row is inserted instead of
        // updated.
        if (item.container == -1 || item.id == -1) {
            addItemToDatabase(context, item, container, screenId, cellX, cellY);
        } else {
            moveItemInDatabase(context, item, container, screenId, cellX, cellY);
        }
    }

    public static void moveItemInDatabase(Context context, ItemInfo item, long container, long screenId,
                                          int cellX, int cellY) {
        // The old container decides below whether workspaceItems must change; a move within the
        // same container leaves it alone.
        long oldContainer = item.container;
        item.container = container;
        item.screenId = screenId;
        item.cellX = cellX;
        item.cellY = cellY;
        ContentValues values = new ContentValues();
        values.put("container", container);
        values.put("cellX", cellX);
        values.put("cellY", cellY);
        values.put("screen", screenId);
        updateItemInDatabase(context, values, item);
        LauncherModel model = modelOf(context);
        if (model != null && oldContainer != container) {
            synchronized (modelLock) {
                boolean onWorkspace = container == -100L || container == -101L;
                // The contains check keeps an item that moves between -100 and -101 from being
                // listed twice.
                if (onWorkspace && !model.dataModel.workspaceItems.contains(item)) {
                    model.dataModel.workspaceItems.add(item);
                } else if (!onWorkspace) {
                    model.dataModel.workspaceItems.remove(item);
                }
            }
        }
    }

    /**
     * Writes every field that addToContentValues puts, not only the placement.
     */
    public static void updateItemInDatabase(Context context, ItemInfo item) {
        ContentValues values = new ContentValues();
        item.addToContentValues(values);
        updateItemInDatabase(context, values, item);
    }

    /** Writes the values into the item's row. */
    public static void updateItemInDatabase(Context context, final ContentValues values, final ItemInfo item) {
        // The id and URI are fixed now, so the queued write goes to the row the item had at call
        // time.
        final long itemId = item.id;
        final Uri uri = withoutNotify(ContentUris.withAppendedId(ClockWidgetUris.CONTENT_URI, itemId));
        final ContentResolver resolver = context.getContentResolver();
        // Captured on the calling thread, so verifyItem's log shows where the write came from
        // rather than the worker's stack.
        final StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        runOnWorkerThread(() -> {
            resolver.update(uri, values, null, null);
            // Runs after the update on the worker and compares the written object with the model's
            // object for that id.
            verifyItem(itemId, item, stackTrace);
        });
    }

    public static void deleteItemFromDatabase(Context context, final ItemInfo item) {
        final Uri uri = withoutNotify(ContentUris.withAppendedId(ClockWidgetUris.CONTENT_URI, item.id));
        final ContentResolver resolver = context.getContentResolver();
        final LauncherModel model = modelOf(context);
        // The delete is queued, but the preference key and the model entries below are removed at
        // once.
        runOnWorkerThread(() -> resolver.delete(uri, null, null));
        onItemRemoved(context, item.id);
        synchronized (modelLock) {
            if (model != null) {
                model.dataModel.itemsById.remove(item.id);
                model.dataModel.workspaceItems.remove(item);
                // A non-negative container is a folder id; only ItemInfo2 items are taken out of
                // that folder's contents.
                if (item.container >= 0) {
                    FolderInfo folder = model.dataModel.folders.get(item.container);
                    if (folder != null && item instanceof ItemInfo2) {
                        folder.contents.remove(item);
                    }
                }
            }
            loadedItems.remove(item);
        }
    }

    /** Deletes the folder and everything in it, from the database and from the model. */
    public static void deleteFolderFromDatabase(Context context, FolderInfo folder) {
        // runOnWorkerThread runs the task inline when already on the worker; otherwise this
        // returns before anything is deleted.
        runOnWorkerThread(new DeferredTask2(7, modelOf(context), context.getContentResolver(), folder, context));
    }

    public static void deleteFolderRecord(Context context, FolderInfo folder) {
        deleteFolderFromDatabase(context, folder);
    }

    /** Drops the settings kept for the folder. */
    public static void onFolderRemoved(Context context, FolderInfo folder) {
        java.util.Set<String> sorted = DeviceUtils.getSortFolderSet(context);
        // Ids are stored as strings, so folder 12 is "12"; the set is written back only when it
        // held the id.
        if (sorted.remove("" + folder.id)) {
            DeviceUtils.setSortFolderSet(context, sorted);
        }
    }

    /** Drops the settings kept for the item. */
    public static void onItemRemoved(Context context, long itemId) {
        // Item 7 loses the key folder_icon_color_7; apply writes the change in the background.
        context.getSharedPreferences("pref_folder_preview_icon", Context.MODE_PRIVATE).edit()
                .remove("folder_icon_color_" + itemId).apply();
    }

    /** Reports an item written to the database that is not the model's item with the same id. */
    public static void verifyItem(long itemId, ItemInfo item, StackTraceElement[] stackTrace) {
        // Without an app holder or a model, nothing is checked.
        LauncherModel model = AppComponent.holder.value == null ? null : AppComponent.holder.value.model;
        if (model == null) {
            return;
        }
        ItemInfo modelItem;
        synchronized (modelLock) {
            modelItem = model.dataModel.itemsById.get(itemId);
        }
        // Only a different object under the same id is reported; an id the model does not hold is
        // not.
        if (modelItem != null && modelItem != item) {
            Throwable trace = new Throwable("item written from here");
            trace.setStackTrace(stackTrace);
            Log.e(TAG, "item " + itemId + " is not the model's item with this id: " + item + " vs " + modelItem, trace);
        }
    }

    /** Saves the order of the desktop screens. */
    public void updateWorkspaceScreenOrder(Context context, ArrayList<Long> screens) {
        // Works on a copy, so the caller's list keeps its -201 entries.
        ArrayList<Long> order = new ArrayList<>(screens);
        // removeAll with a singleton drops every -201, not just the first.
        order.removeAll(Collections.singleton(-201L));
        // DeferredTask2 with code 6 gets the new order and the screens URI without notification.
        runOnWorkerThread(new DeferredTask2(6, this, order, context.getContentResolver(), withoutNotify(SCREENS_URI)));
    }

    /**
     * Keeps the launcher as the model's callbacks and binds what the model holds: the desktop
     * screens, the desktop and hotseat items and the drawer apps.
     */
    public void startLoader(Launcher launcher) {
        // The first call loads on the calling thread and blocks until the tables and the app list
        // are read.
        if (!isLoaded) {
            load();
        }
        // A weak reference, so the model does not keep a finished launcher alive.
        callbacks = new WeakReference<>(launcher);
        callbacksRef = callbacks;
        mCallbacks = callbacks;
        ArrayList<Long> screens;
        ArrayList<ItemInfo> items;
        ArrayList<AppInfo2> apps;
        // Copies are taken under the lock, so the bind gets lists the worker cannot change while
        // it runs.
        synchronized (modelLock) {
            screens = new ArrayList<>(workspaceScreens);
            items = new ArrayList<>(dataModel.workspaceItems);
            apps = new ArrayList<>(allAppsList.data);
        }
        launcher.bindAppsUpdated(screens, items, null, apps);
    }

    /**
     * Follows package installs, updates and removals. An intent without an action means the
     * favorites table was changed from outside the model, and everything is loaded again.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (action == null) {
            runOnWorkerThread(this::reload);
            return;
        }
        Uri data = intent.getData();
        // The package is the scheme-specific part of the data URI: package:com.example.app gives
        // com.example.app.
        final String packageName = data == null ? null : data.getSchemeSpecificPart();
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        // During an update the removal broadcast carries EXTRA_REPLACING and is skipped; the added
        // broadcast that follows refreshes the package instead.
        final boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        runOnWorkerThread(() -> {
            if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                if (!replacing) {
                    removePackage(packageName);
                }
            } else if (Intent.ACTION_PACKAGE_ADDED.equals(action) || Intent.ACTION_PACKAGE_CHANGED.equals(action)) {
                updatePackage(packageName);
            }
            // The launcher is told after every event that passed the checks above, even one that
            // changed nothing.
            notifyLauncher();
        });
    }

    void reload() {
        // Everything is cleared under the lock and loaded again afterwards, so readers in between
        // see an empty model.
        synchronized (modelLock) {
            dataModel.clear();
            loadedItems.clear();
            workspaceScreens.clear();
            allAppsList.data.clear();
        }
        load();
        notifyLauncher();
    }

    /** The drawer shows the apps at once; the desktop is bound again at the launcher's next resume. */
    private void notifyLauncher() {
        final ArrayList<AppInfo2> apps;
        synchronized (modelLock) {
            apps = new ArrayList<>(allAppsList.data);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            // Set even when no launcher is bound.
            Launcher.pendingReload = true;
            Launcher launcher = callbacks == null ? null : (Launcher) callbacks.get();
            // The drawer is updated only after it has loaded its apps once.
            if (launcher != null && launcher.appsPagedView.appsLoaded) {
                launcher.appsPagedView.setApps(apps);
            }
        });
    }

    private void load() {
        if (AppComponent.provider != null) {
            // The default desktop to fill an empty database with depends on the panel size.
            Launcher.sCompactPanel = AppComponent.getInstance(context).profileHolder.profile.compactLabels;
            AppComponent.provider.initializeDatabase(0, iconCache);
        }
        // Workspace first, then apps; isLoaded is set only after both have finished.
        loadWorkspace();
        loadAllApps();
        isLoaded = true;
    }

    private void loadAllApps() {
        AnalyticsTracker user = AnalyticsTracker.myUser();
        ArrayList<AppInfo2> apps = new ArrayList<>();
        for (AppInfo info : iconCache.launcherApps.getActivityList(null, user)) {
            apps.add(new AppInfo2(context, info, user, iconCache));
        }
        // Sorted before taking the lock, which is held only while the list contents are swapped.
        Collections.sort(apps, defaultComparator());
        synchronized (modelLock) {
            allAppsList.data.clear();
            allAppsList.data.addAll(apps);
        }
    }

    private void loadWorkspace() {
        ContentResolver resolver = context.getContentResolver();
        ArrayList<ItemInfo> items = new ArrayList<>();
        ArrayList<Long> staleIds = new ArrayList<>();
        // maxId counts stale rows as well, before they are deleted below.
        long maxId = 0;
        Cursor cursor = resolver.query(ClockWidgetUris.CONTENT_URI, null, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    ItemInfo item = readItem(cursor);
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                    maxId = Math.max(maxId, id);
                    // A row that readItem cannot use is deleted after the cursor is closed.
                    if (item == null) {
                        staleIds.add(id);
                    } else {
                        items.add(item);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        for (long id : staleIds) {
            resolver.delete(withoutNotify(ContentUris.withAppendedId(ClockWidgetUris.CONTENT_URI, id)), null, null);
        }

        ArrayList<Long> screens = new ArrayList<>();
        // Ordered by screenRank, the order the screens are shown in.
        Cursor screenCursor = resolver.query(SCREENS_URI, null, null, null, "screenRank");
        if (screenCursor != null) {
            try {
                int idIndex = screenCursor.getColumnIndexOrThrow("_id");
                while (screenCursor.moveToNext()) {
                    screens.add(screenCursor.getLong(idIndex));
                }
            } finally {
                screenCursor.close();
            }
        }
        boolean screensChanged = false;
        // A desktop item (-100) on a screen missing from the table adds that screen at the end:
        // screens [1, 2] and an item on 5 give [1, 2, 5].
        for (ItemInfo item : items) {
            if (item.container == -100L && !screens.contains(item.screenId)) {
                screens.add(item.screenId);
                screensChanged = true;
            }
        }
        // An empty desktop gets screen 1, so the list is never empty and Collections.max below
        // always has a value.
        if (screens.isEmpty()) {
            screens.add(1L);
            screensChanged = true;
        }

        synchronized (modelLock) {
            dataModel.clear();
            loadedItems.clear();
            // This map holds every folder row, whatever its container, so the contents of any
            // folder can be attached; dataModel.folders keeps only those in -200.
            LongSparseArray<FolderInfo> folders = new LongSparseArray<>();
            for (ItemInfo item : items) {
                if (item instanceof FolderInfo) {
                    folders.put(item.id, (FolderInfo) item);
                    if (item.container == -200L) {
                        dataModel.folders.put(item.id, (FolderInfo) item);
                    }
                }
            }
            // A second pass, so folders exist before their contents whatever the row order.
            for (ItemInfo item : items) {
                dataModel.itemsById.put(item.id, item);
                loadedItems.add(item);
                if (item.container == -100L || item.container == -101L) {
                    dataModel.workspaceItems.add(item);
                } else if (item instanceof ItemInfo2) {
                    FolderInfo folder = folders.get(item.container);
                    // A container id with no folder row gets a new FolderInfo that is in neither
                    // itemsById nor dataModel.folders.
                    if (folder == null) {
                        folder = new FolderInfo();
                        folder.id = item.container;
                        folders.put(folder.id, folder);
                    }
                    folder.add((ItemInfo2) item);
                }
            }
            for (int i = 0; i < folders.size(); i++) {
                // Folder contents go row by row, then by column: (x 2, y 0) comes before (x 0, y
                // 1).
                Collections.sort(folders.valueAt(i).contents, new Comparator<ItemInfo2>() {
                    @Override
                    public int compare(ItemInfo2 a, ItemInfo2 b) {
                        return a.cellY != b.cellY ? Integer.compare(a.cellY, b.cellY) : Integer.compare(a.cellX, b.cellX);
                    }
                });
            }
            workspaceScreens.clear();
            workspaceScreens.addAll(screens);
        }
        if (AppComponent.provider != null) {
            AppComponent.provider.setMaxItemId(maxId);
            AppComponent.provider.setMaxScreenId(Collections.max(screens));
        }
        // The screens table is written only when screens were added above.
        if (screensChanged) {
            updateWorkspaceScreenOrder(context, screens);
        }
    }

    /** The item of the cursor's row, or null when the row is of no use any more. */
    private ItemInfo readItem(Cursor c) {
        // A missing itemType column counts as 0.
        int itemType = getInt(c, "itemType", 0);
        ItemInfo item;
        switch (itemType) {
            case 0:
            case 1: {
                String uri = getString(c, "intent");
                // Types 0 and 1 need a parseable intent; otherwise the row is dropped as stale.
                if (uri == null) {
                    return null;
                }
                Intent intent;
                try {
                    intent = Intent.parseUri(uri, 0);
                } catch (URISyntaxException e) {
                    return null;
                }
                ItemInfo2 shortcut = new ItemInfo2();
                shortcut.itemType = itemType;
                shortcut.intent = intent;
                shortcut.title = getString(c, "title");
                shortcut.appWidgetId = getInt(c, "appWidgetId", -1);
                // An edited item (type 1, LauncherActionReceiver's edit info) keeps its own icon and title.
                if (getInt(c, "iconType", 0) == 1 || itemType == 1) {
                    shortcut.iconBitmap = decodeIcon(c);
                    shortcut.icon = shortcut.iconBitmap;
                }
                ComponentName component = intent.getComponent();
                // A type 0 item whose component is in another package and no longer resolves is
                // dropped; the launcher's own components are kept without this check.
                if (itemType == 0 && component != null
                        && !component.getPackageName().equals(context.getPackageName())
                        && iconCache.launcherApps.resolveActivity(intent, shortcut.user) == null) {
                    return null;
                }
                // With no title, iconCache fills title and icon from the component; a stored icon
                // (iconType 1) is then decoded again, so the row's icon is the one the item keeps.
                if (TextUtils.isEmpty(shortcut.title) && component != null) {
                    iconCache.getTitleAndIcon(shortcut, component, null, shortcut.user, false);
                    if (getInt(c, "iconType", 0) == 1) {
                        shortcut.iconBitmap = shortcut.icon = decodeIcon(c);
                    }
                }
                item = shortcut;
                break;
            }
            case 2:
            case -4: {
                FolderInfo folder = new FolderInfo();
                folder.itemType = itemType;
                folder.title = getString(c, "title");
                // Type -4 folders are both locked and persistent; type 2 folders are neither.
                folder.isLocked = itemType == -4;
                folder.persistent = itemType == -4;
                // A folder stored larger than 1 x 1 in either direction is marked expanded.
                folder.expanded = getInt(c, "spanX", 1) > 1 || getInt(c, "spanY", 1) > 1;
                item = folder;
                break;
            }
            case 4:
            case 5: {
                int appWidgetId = getInt(c, "appWidgetId", -1);
                String provider = getString(c, "appWidgetProvider");
                ComponentName component = provider == null ? null : ComponentName.unflattenFromString(provider);
                LauncherAppWidgetInfo widget;
                // A type 5 row without a provider is built from its id alone, and that id is also
                // kept as widgetType.
                if (itemType == 5 && component == null) {
                    widget = new LauncherAppWidgetInfo(appWidgetId, 5);
                    widget.widgetType = appWidgetId;
                } else {
                    widget = new LauncherAppWidgetInfo(component, appWidgetId);
                    widget.itemType = itemType;
                }
                item = widget;
                break;
            }
            default:
                return null;
        }
        item.id = getLong(c, "_id", -1);
        // A missing container counts as -100, and a missing screen as -1.
        item.container = getLong(c, "container", -100L);
        item.screenId = getLong(c, "screen", -1);
        item.cellX = getInt(c, "cellX", 0);
        item.cellY = getInt(c, "cellY", 0);
        // Spans are at least 1, so a stored 0 becomes 1.
        item.spanX = Math.max(1, getInt(c, "spanX", 1));
        item.spanY = Math.max(1, getInt(c, "spanY", 1));
        // cellSpanX and cellSpanY start equal to the stored span.
        item.cellSpanX = item.spanX;
        item.cellSpanY = item.spanY;
        return item;
    }

    private static Bitmap decodeIcon(Cursor c) {
        int index = c.getColumnIndex("icon");
        // No icon column or a NULL value gives no bitmap; bytes that do not decode also give null
        // from decodeByteArray.
        if (index < 0 || c.isNull(index)) {
            return null;
        }
        byte[] data = c.getBlob(index);
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    private static String getString(Cursor c, String column) {
        // A missing column (index -1) or an SQL NULL gives null here, and the fallback value in
        // getInt and getLong.
        int index = c.getColumnIndex(column);
        return index < 0 || c.isNull(index) ? null : c.getString(index);
    }

    private static int getInt(Cursor c, String column, int missing) {
        int index = c.getColumnIndex(column);
        return index < 0 || c.isNull(index) ? missing : c.getInt(index);
    }

    private static long getLong(Cursor c, String column, long missing) {
        int index = c.getColumnIndex(column);
        return index < 0 || c.isNull(index) ? missing : c.getLong(index);
    }

    /** Removes the package's apps from the app list and its items from the desktop and folders. */
    private void removePackage(String packageName) {
        // Matches are collected first and deleted after the loop, because deleteItemFromDatabase
        // removes them from loadedItems, which is iterated here.
        ArrayList<ItemInfo> removed = new ArrayList<>();
        synchronized (modelLock) {
            Iterator<AppInfo2> apps = allAppsList.data.iterator();
            while (apps.hasNext()) {
                AppInfo2 app = apps.next();
                if (app.componentName != null && packageName.equals(app.componentName.getPackageName())) {
                    // Removing through the iterator is what allows changing the list during the
                    // loop.
                    apps.remove();
                }
            }
            for (ItemInfo item : loadedItems) {
                if (packageName.equals(packageOf(item))) {
                    removed.add(item);
                }
            }
        }
        for (ItemInfo item : removed) {
            deleteItemFromDatabase(context, item);
        }
        // The icon cache is updated once the items are gone.
        iconCache.update(AnalyticsTracker.myUser());
    }

    /** Adds the package's new launcher activities to the app list and refreshes their labels and icons. */
    private void updatePackage(String packageName) {
        AnalyticsTracker user = AnalyticsTracker.myUser();
        iconCache.update(user);
        List<AppInfo> activities = iconCache.launcherApps.getActivityList(packageName, user);
        // The component names the package has now; apps of the package that are not among them
        // leave the list.
        HashSet<ComponentName> current = new HashSet<>();
        for (AppInfo info : activities) {
            current.add(info.getComponentName());
        }
        synchronized (modelLock) {
            Iterator<AppInfo2> apps = allAppsList.data.iterator();
            HashSet<ComponentName> listed = new HashSet<>();
            while (apps.hasNext()) {
                AppInfo2 app = apps.next();
                if (app.componentName == null || !packageName.equals(app.componentName.getPackageName())) {
                    continue;
                }
                // A list with A and B of the package and activities B and C afterwards drops A,
                // refreshes B and adds C.
                if (current.contains(app.componentName)) {
                    iconCache.getTitleAndIcon(app, null, false);
                    // updateTime is stamped with the current time for each refreshed app.
                    app.updateTime = System.currentTimeMillis();
                    listed.add(app.componentName);
                } else {
                    apps.remove();
                }
            }
            for (AppInfo info : activities) {
                if (!listed.contains(info.getComponentName())) {
                    allAppsList.data.add(new AppInfo2(context, info, user, iconCache));
                }
            }
            // Sorted again by label, since new apps were appended at the end.
            Collections.sort(allAppsList.data, defaultComparator());
            for (ItemInfo item : loadedItems) {
                // Only type 0 items with a target component are refreshed; their icon fields are
                // cleared before iconCache fills them again.
                if (item instanceof ItemInfo2 && packageName.equals(packageOf(item))
                        && ((ItemInfo2) item).getTargetComponent() != null && item.itemType == 0) {
                    ItemInfo2 shortcut = (ItemInfo2) item;
                    shortcut.iconBitmap = null;
                    shortcut.icon = null;
                    iconCache.getTitleAndIcon(shortcut, shortcut.getTargetComponent(), null, shortcut.user, false);
                }
            }
        }
    }

    private static String packageOf(ItemInfo item) {
        // Folders and widgets without a provider give null, which never equals a package name.
        if (item instanceof ItemInfo2) {
            return ((ItemInfo2) item).getTargetPackage();
        }
        if (item instanceof LauncherAppWidgetInfo && ((LauncherAppWidgetInfo) item).provider != null) {
            return ((LauncherAppWidgetInfo) item).provider.getPackageName();
        }
        return null;
    }

    /**
     * The model of the app's AppComponent, which can be null; callers check before using it.
     */
    private static LauncherModel modelOf(Context context) {
        return AppComponent.getInstance(context).model;
    }

    private static Uri withoutNotify(Uri uri) {
        // Every database write in this class uses a URI with notify=false appended.
        return uri.buildUpon().appendQueryParameter("notify", "false").build();
    }

    /** The items, folders and screens of the favorites table, by id. */
    public static final class DataModel {
        /**
         * itemsById and itemsIdMap are one map; folders, foldersById and items are one
         * DeviceModelState.
         */
        public final LongSparseArray<ItemInfo> itemsById = new LongSparseArray<>();
        public final LongSparseArray<ItemInfo> itemsIdMap = itemsById;
        public final DeviceModelState folders = new DeviceModelState();
        public final DeviceModelState foldersById = folders;
        public final DeviceModelState items = folders;
        public final ArrayList<ItemInfo> workspaceItems = new ArrayList<>();
        /**
         * The same list as the static workspaceScreens, which clear leaves alone; reload clears it
         * separately.
         */
        public final ArrayList<Long> screenIds = workspaceScreens;

        void clear() {
            itemsById.clear();
            folders.clear();
            workspaceItems.clear();
        }
    }

    /** The installed apps shown in the app drawer, sorted by label. */
    public static final class AllAppsList {
        /**
         * data and items are one list.
         */
        public final ArrayList<AppInfo2> data = new ArrayList<>();
        public final ArrayList<AppInfo2> items = data;
    }
}
