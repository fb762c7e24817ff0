/*
 * Runs deferred work picked by an integer code: run() casts target and argument to the types that
 * code expects, then loads data, writes the favorites database, updates views or hands a result to
 * a callback. Several branches do slow work and then post the outcome to the main thread through a
 * Handler, runOnUiThread or another TaskRunnable, so codes work in pairs: 23 posts 24, and the
 * else branch posts 27 on failure. Codes 0, 3, 5, 10, 11 and 12 do nothing. A target or argument
 * of the wrong type fails at its cast.
 */
package unnamed

import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.collection.widgetbox.edit.EditActivity
import com.google.android.material.imageview.ShapeableImageView
import com.teldarel.edit.lib.IconEditActivity
import com.welrovan.cmnwidgetsdk.ComposeWidgetView
import com.welrovan.editlib.ChangeIconSelectActivity
import com.lib.request.Request
import com.midelor.manager.ThemeWidgetEvent
import com.norsalix.kkwidget.freestyle.FreeStyleSelectStyleActivity
import com.norsalix.kkwidget.freestyle.FreeStyleSettingActivity
import com.norsalix.launcher.AppsCustomizeTabHost
import com.norsalix.launcher.LauncherModel
import com.norsalix.launcher.widget.flip.FlipWidgetConfigBottomSheet
import java.util.Collections
import kotlin.jvm.internal.Ref
import kotlin.random.Random

// Runs one of several deferred actions, chosen by [action], on [target] and [argument].
class TaskRunnable(@JvmField val action: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {

    /**
     * Code 14. Deletes every favorite row for the package name in argument, removes the matching
     * in-memory entries, then reschedules each tab host's refresh. A failed delete is swallowed,
     * so the in-memory list is still pruned.
     */
    private fun removeFavoritesForPackage() {
        val holder = target as ViewHolderFactory
        // The package name goes into a one-element array because SQLiteDatabase.delete takes its
        // where arguments that way; the same array binds the "package=?" placeholder.
        val args = arrayOf(argument as String?)
        val packageName = args[0]
        try {
            (holder.first as FavoriteDbHelper).writableDatabase.delete("favorite", "package=?", args)
        } catch (e: Exception) {
        }
        val favorites = holder.second as ArrayList<Any?>
        // Holding the list's monitor keeps other code that locks the same list from seeing it
        // half-pruned.
        synchronized(favorites) {
            // Walks from the end so a removal doesn't shift indexes still to be visited; with size
            // 3, removing index 2 leaves 1 and 0 where they were.
            for (i in favorites.size - 1 downTo 0) {
                val favorite = favorites[i] as FavoriteEntry
                if (TextUtils.equals(packageName, favorite.component.packageName)) {
                    favorites.remove(favorite)
                }
            }
        }
        // removeCallbacks before postDelayed merges repeated calls into a single refresh 300 ms
        // after the last one, instead of queuing one per call.
        for (host in holder.third as ArrayList<AppsCustomizeTabHost>) {
            val refresh = host.deferredTask
            host.removeCallbacks(refresh)
            host.postDelayed(refresh, 300L)
        }
    }

    /**
     * Branches on action; each case reads target and argument as its own types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (action) {
            0 -> {}

            // Code 1. Builds the app cache only when it is empty; the check and the fill both run
            // under the lock on CachedApp.apps, so two callers can't both rebuild it.
            1 -> {
                val context = target as Context
                val callback = argument as AppsLoadedCallback
                val apps = CachedApp.apps
                synchronized(apps) {
                    if (apps.isEmpty()) {
                        // Asks for the launchable activities of the current user; an empty or
                        // missing result leaves both caches empty.
                        val activities = ActivityScopes.getInstance(context).getActivityList(null, UserKey.ofCurrentUser())
                        val newApps = ArrayList<CachedApp>()
                        val newEntries = ArrayList<AppEntry>()
                        if (ListUtils.isNotEmpty(activities)) {
                            for (i in 0 until activities.size) {
                                val info = activities[i] as AppInfo
                                val app = CachedApp()
                                app.componentName = info.getComponentName()
                                // Concatenating with "" turns any label into a String, giving
                                // "null" for a null label.
                                app.title = "" + info.getLabel()
                                // The icon is fetched at density 480 and turned into a bitmap at
                                // scale 1.0.
                                app.icon = BitmapUtils.createIconBitmap(1.0f, context, info.getIcon(480))
                                app.packageName = app.componentName.packageName
                                newApps.add(app)
                                val entry = AppEntry()
                                entry.componentName = app.componentName
                                entry.title = app.title
                                entry.packageName = app.packageName
                                entry.icon = app.icon
                                val intent = Intent("android.intent.action.MAIN")
                                intent.component = app.componentName
                                // Needed to launch
                                // from a non-activity context.
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                entry.intent = intent
                                entry.user = AnalyticsTracker.myUser()
                                newEntries.add(entry)
                            }
                        }
                        // The new lists are filled completely first and only then swapped into the
                        // shared lists, so the shared lists are never left half-built.
                        val cachedApps = CachedApp.apps
                        cachedApps.clear()
                        cachedApps.addAll(newApps)
                        val entries = AppEntry.entries
                        entries.clear()
                        entries.addAll(newEntries)
                    }
                    // The callback runs on CachedApp.handler's thread, not on this worker, and it
                    // is posted even when the cache was already full.
                    CachedApp.handler.post { callback.onAppsLoaded() }
                }
            }

            // Code 2. Forwards the bitmap, which may be null, to its target.
            2 -> (target as BitmapTarget).onBitmapReady(argument as Bitmap?)

            3 -> {}

            4 -> {
                // Code 4. Loads the icon pack into the activity, lays it out in rows into result,
                // and always reports back on the UI thread. If loading throws, loaded is false and
                // result is left as it was passed in.
                val activity = target as ChangeIconSelectActivity
                val result = argument as ArrayList<Any?>
                var loaded = true
                try {
                    activity.xmlParser.loadIconPack(activity, activity.packageName)
                    activity.xmlParser.loadAppFilter()
                    activity.iconList = activity.xmlParser.drawableNames
                    // When the pack lists no drawable names, the icon map's keys become the list,
                    // sorted by IndexedComparator(5).
                    if (ListUtils.isEmpty(activity.iconList)) {
                        val map = activity.xmlParser.iconMap
                        if (map != null) {
                            activity.iconList = ArrayList(map.keys)
                            Collections.sort(activity.iconList, IndexedComparator(5))
                        }
                    }
                } catch (e: Exception) {
                    loaded = false
                }
                if (loaded) {
                    // Rows of up to five drawable ids; entries starting with "<>" get a row of their own.
                    val rows = ArrayList<Any?>()
                    val row = ArrayList<String?>()
                    // The layout reads its parser, names and map from the adapter's source
                    // activity.
                    val host = activity.adapter.source as ChangeIconSelectActivity
                    val parser = host.xmlParser
                    val iconNames = parser.drawableNames
                    val iconMap = parser.iconMap
                    val componentName = host.componentName
                    // If the icon map has an entry for the current component, a row holding only
                    // "image" comes first.
                    if (componentName != null && iconMap != null && iconMap[componentName.toString()] != null) {
                        row.add("image")
                        rows.add(ArrayList(row))
                        row.clear()
                    }
                    val added = HashSet<String>()
                    // Example: the list [a, b, c, d, e, f, "<>X"], all resolvable, gives the rows
                    // [a..e], [f], ["<>X"]; a header flushes a partial row before taking its own
                    // row.
                    for (i in 0 until host.iconList.size) {
                        var name = host.iconList[i] as String?
                        if (name != null && name.startsWith("<>")) {
                            if (row.size > 0) {
                                rows.add(ArrayList(row))
                                row.clear()
                            }
                            row.add(name)
                            rows.add(ArrayList(row))
                            row.clear()
                        } else if (row.size < 5) {
                            // With no drawable names, the list holds map keys, so each key is
                            // turned into its drawable name through iconMap before lookup.
                            if (!ListUtils.isNotEmpty(iconNames)) {
                                name = if (iconMap != null) iconMap[name] as String? else null
                            }
                            // added keeps repeated names to a single cell, and a name that
                            // resolves to no drawable (identifier 0) is dropped.
                            if (name != null && !added.contains(name)) {
                                val identifier = host.appResources.getIdentifier(name, "drawable", host.packageName)
                                if (identifier > 0) {
                                    added.add(name)
                                    // A cell holds the resource id as a decimal string.
                                    row.add("" + identifier)
                                    if (row.size == 5) {
                                        rows.add(ArrayList(row))
                                        row.clear()
                                    }
                                }
                            }
                        }
                    }
                    // Adds the last partial row, for example the single [f] in the trace above.
                    if (row.size > 0) {
                        rows.add(ArrayList(row))
                        row.clear()
                    }
                    result.addAll(rows)
                }
                // Runs whether or not loading worked; the flag tells IconsLoadedRunnable which
                // case it got.
                activity.runOnUiThread(IconsLoadedRunnable(activity, result, loaded))
            }

            5 -> {}

            // Code 6. Under this view's widget id, saves the applied widget's name as its type and
            // its widgetType as its category, then reloads the view's config by that name.
            // argument must be a WidgetApplyEvent.
            6 -> {
                val widgetView = target as ComposeWidgetView
                val event = argument as ThemeWidgetEvent
                val context = widgetView.context
                val widgetId = widgetView.widgetId
                val appliedEvent = event as WidgetApplyEvent
                WallpaperConfigUtils.saveWidgetType(context, widgetId, appliedEvent.widgetInfo.widgetName)
                val context1 = widgetView.context
                val widgetId1 = widgetView.widgetId
                val applyInfo = appliedEvent.widgetInfo
                WallpaperConfigUtils.saveWidgetCategory(context1, widgetId1, applyInfo.widgetType)
                widgetView.loadConfig(applyInfo.widgetName)
            }

            // Code 7. Picks a random background bitmap from changeBgs and does nothing when the
            // list is empty. A ShapeableImageView gets it as its background, and any other
            // ImageView as its image.
            7 -> {
                val composeWidgetView = target as ComposeWidgetView
                val imageView = argument as ImageView?
                val bitmap = composeWidgetView.changeBgs.randomOrNull(Random.Default) as Bitmap?
                if (bitmap != null) {
                    if (imageView is ShapeableImageView) {
                        imageView.background = BitmapDrawable(bitmap)
                    } else {
                        imageView!!.setImageBitmap(bitmap)
                    }
                }
            }

            // Codes 8 and 9 send a loaded bitmap or an OutOfMemoryError to the same callback.
            8 -> (target as BitmapLoadCallback).onLoaded(argument as Bitmap?)

            9 -> (target as BitmapLoadCallback).onError(argument as OutOfMemoryError?)

            10 -> {}

            11 -> {}

            12 -> {}

            // Code 13. Counts a launch of componentName in the favorites table and keeps the
            // in-memory list in step. Exceptions are printed and not rethrown.
            13 -> {
                val holder = target as ViewHolderFactory
                val componentName = argument as ComponentName
                val dbHelper: SQLiteOpenHelper = holder.first as FavoriteDbHelper
                val one: Int = 1
                try {
                    val favorite = holder.findItem(componentName)
                    val values = ContentValues()
                    if (favorite == null) {
                        // A new component gets a row with installed and count at 1, and an
                        // in-memory entry whose rank holds the row id.
                        val currentTimeMillis = System.currentTimeMillis()
                        values.put("componentname", componentName.flattenToString())
                        values.put("package", componentName.packageName)
                        values.put("installed", one)
                        values.put("count", one)
                        values.put("lastAccess", currentTimeMillis)
                        val insert = dbHelper.writableDatabase.insert("favorite", null, values)
                        val newFavorite = FavoriteEntry(componentName)
                        // insert returns the new row id, or -1 on error; rank is later used as _id
                        // in the update below.
                        newFavorite.rank = insert.toInt()
                        newFavorite.title = componentName.packageName
                        newFavorite.count = 1
                        newFavorite.installTime = 1L
                        newFavorite.updateTime = currentTimeMillis
                        (holder.second as ArrayList<Any?>).add(newFavorite)
                    } else {
                        favorite.installTime = 1L
                        // Pre-increment, so memory and the stored row get the same number: a count
                        // of 4 becomes 5 in both.
                        val count = ++favorite.count
                        values.put("installed", one)
                        values.put("count", count)
                        values.put("lastAccess", System.currentTimeMillis())
                        dbHelper.writableDatabase.update("favorite", values, "_id=?", arrayOf("" + favorite.rank))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The decompiled follow-up here, DispatchRunnable(holder, 18), names no task that exists.
            }

            // Code 14 is handled by removeFavoritesForPackage above.
            14 -> removeFavoritesForPackage()

            15 -> {
                val editActivity = target as EditActivity
                // Code 15. Passes the loaded list, which may be null, to the edit screen.
                editActivity.applyLoadedData(argument as ArrayList<Any?>?)
            }

            // Code 16. Passes the sheet and the model to its static handler; either may be null.
            16 -> FlipWidgetConfigBottomSheet.onModelLoaded(target as FlipWidgetConfigBottomSheet?, argument as LauncherModel?)

            // Code 17. Logs a fragment strict-mode violation and rethrows it, so the exception
            // escapes run() on whatever thread runs this task.
            17 -> {
                val fragmentName = target as String
                val violation = argument as RuntimeException
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + fragmentName, violation)
                throw violation
            }

            // Code 18. Sets the rounded drawable as the widget's background, where null clears it,
            // and invalidates the view so it redraws.
            18 -> {
                val viewHolder = target as PhotoFrameWidget3
                val drawable = argument as RoundedBitmapDrawable?
                val imageView = viewHolder.backgroundView
                imageView.setImageDrawable(drawable)
                imageView.invalidate()
            }

            // Code 19. Hides the loading view and replaces the style list. When the adapter is
            // null, the styles are dropped.
            19 -> {
                val activity = target as FreeStyleSelectStyleActivity
                val styles = argument as ArrayList<Any?>
                val loadingView = activity.loadingView
                if (loadingView != null) {
                    loadingView.visibility = View.GONE
                }
                val adapter = activity.styleAdapter
                if (adapter != null) {
                    val items = adapter.items
                    items.clear()
                    items.addAll(styles)
                    adapter.notifyDataSetChanged()
                }
            }

            // Code 20. Replaces the settings list in the adapter and redraws it; unlike code 19
            // there is no null check.
            20 -> {
                val activity = target as FreeStyleSettingActivity
                val settings = argument as ArrayList<Any?>
                val adapter = activity.settingAdapter
                val items = adapter.items
                items.clear()
                items.addAll(settings)
                adapter.notifyDataSetChanged()
            }

            // Code 21. Reads the icon-back list from the content provider named by uriHelper, then
            // posts ResultRunnable code 10 to the main looper with the list. With no authority,
            // list stays null.
            21 -> {
                val loader = target as ShapeOptionsManager
                val callback = argument as CallbackDispatcher
                val holder = loader.provider
                val uriProvider = holder.uriHelper
                var list: ArrayList<*>? = null
                if (uriProvider.authority != null) {
                    try {
                        val cursor = holder.context.contentResolver
                            .query(uriProvider.getUri("icon_back_name"), null, null, null, null)
                        if (cursor != null) {
                            if (cursor.count > 0) {
                                cursor.moveToFirst()
                                // Only the first column of the first row is parsed. An empty
                                // cursor or a query failure keeps the earlier iconBacks.
                                loader.iconBacks = ConfigHolder.parseList(cursor.getString(0))
                            }
                            cursor.close()
                        }
                    } catch (e: Exception) {
                    }
                    list = loader.iconBacks
                }
                // Posted even when the query failed, so the callback always gets an answer.
                Handler(Looper.getMainLooper()).post(ResultRunnable(loader, 10, callback, list))
            }

            // Code 22. Loads the overlay packages saved in preferences ("{}" when none are saved),
            // then applies the overlay state. A failure in the first step is ignored so the second
            // still runs; a failure in the second sets applyFailed.
            22 -> {
                val manager = target as ThemeOverlayManager
                val context = argument as Context?
                try {
                    manager.applyOverlayPackages(PrefsHelper.getPrefs(manager.context).getString(PrefsHelper.getPrefsName(manager.context), "theme_customization_overlay_packages", "{}"))
                } catch (e: Exception) {
                }
                try {
                    manager.applier.applyOverlay(context, manager.overlayState)
                } catch (e: Exception) {
                    e.printStackTrace()
                    manager.applier.applyFailed = true
                }
            }

            // Code 23. Loads icon decorators from the provider and posts code 24 with them on the
            // main looper. The list is cleared before the query, so an empty cursor or a failure
            // leaves it empty, where code 21 keeps its old value. With no authority, list is null.
            23 -> {
                val loader = target as DecoratorManager
                val callback = argument as DecoratorTask?
                val holder = loader.provider
                val decorators = loader.decorators
                val uriProvider = holder.uriHelper
                var list: ArrayList<*>? = null
                if (uriProvider.authority != null) {
                    decorators.clear()
                    try {
                        val cursor = holder.context.contentResolver
                            .query(uriProvider.getUri("icon_decorator_name"), null, null, null, null)
                        // use closes the cursor even if parsing throws.
                        cursor?.use {
                            if (cursor.count > 0) {
                                cursor.moveToFirst()
                                decorators.addAll(ViewHolderFactory.parseIconDecOptions(cursor.getString(0)))
                            }
                        }
                    } catch (e: Exception) {
                    }
                    list = decorators
                }
                Handler(Looper.getMainLooper()).post(TaskRunnable(24, callback, list))
            }

            // Code 24. The callback is called only with a non-empty list; a null or empty list
            // means no call.
            24 -> {
                val callback = target as DecoratorTask?
                val decorators = argument as List<Any?>?
                if (decorators != null && !decorators.isEmpty()) {
                    callback!!.onDecoratorsLoaded(decorators)
                }
            }

            25 -> {
                // Code 25. Shows the bitmap held in the Ref as the icon preview; null clears it.
                val iconEditActivity = target as IconEditActivity
                val objectRef = argument as Ref.ObjectRef<*>
                iconEditActivity.binding.iconPreview.setImageBitmap(objectRef.element as Bitmap?)
            }

            // Codes 26 and 27 deliver options or an error to the listener. The error may be null
            // when the default data was empty.
            26 -> (target as OptionsLoadedListener).onOptionsLoaded(argument as ArrayList<Any?>?)

            27 -> (target as OptionsLoadedListener).onError(argument as Exception?)

            // Code 28. Records an event, sets the request key, and loads options locally when the
            // key equals "s_s", otherwise from the server through OptionsRequestCallback. Any
            // exception falls back to the local load.
            28 -> {
                val iconPackManager = target as IconPackManager
                val fetchOptionsCallback = argument as OptionsLoadedListener
                try {
                    common.stats.agent.EventTracker.track(iconPackManager.context, "IconPackManager")
                    RequestConfig.setKey(IconPackManager.requestKey)
                    if (TextUtils.equals(IconPackManager.requestKey, "s_s")) {
                        iconPackManager.loadLocalOptions(fetchOptionsCallback)
                    } else {
                        Request.requestOptions(iconPackManager.context, IconPackManager.requestKey, OptionsRequestCallback(iconPackManager, fetchOptionsCallback))
                    }
                } catch (e: Exception) {
                    Log.e("IconPackManager", "Error fetching options", e)
                    iconPackManager.loadLocalOptions(fetchOptionsCallback)
                }
            }

            else -> {
                // Any other code, including negative ones. Reads the default data and parses it
                // for the callback. Empty data posts code 27 with a null error and an exception
                // posts code 27 with that exception, both on mainHandler.
                val iconPackManager = target as IconPackManager
                val callback = argument as OptionsLoadedListener?
                val handler = iconPackManager.mainHandler
                try {
                    val data = iconPackManager.readDefaultData()
                    if (!TextUtils.isEmpty(data)) {
                        iconPackManager.parseDefaultData(data, callback)
                    } else {
                        handler.post(TaskRunnable(27, callback, null))
                    }
                } catch (e: Exception) {
                    Log.e("IconPackManager", "Error loading default data", e)
                    handler.post(TaskRunnable(27, callback, e))
                }
            }
        }
    }
}
