/*
 * Dispatches a single Runnable to one of many unrelated UI jobs according to kind. These jobs
 * include refreshing adapters, widget state and notifications, binding clock and weather widgets
 * to their saved themes, and building the sidebar's item list from layout flags. Others dismiss
 * dialogs, clear window bar colors, share or download themes, and reposition views. target and
 * kind are fixed at construction, so every post of the same instance repeats the same job.
 * Exceptions are swallowed only in the branches that catch them explicitly; everywhere else they
 * propagate out of run.
 */
package unnamed

import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.collection.widgetbox.MyApplication
import com.collection.dalnorio.customview.ShapeView
import com.collection.widgetbox.edit.EditActivity
import com.collection.widgetbox.widgets.NotificationMonitorService
import com.welrovan.lib.theme.KKStoreTabHostActivity
import com.welrovan.lib.theme.ThemeDownloadActivity
import com.welrovan.lib.theme.ThemeInstalledView
import com.welrovan.lib.theme.ThemeOnlineView
import com.welrovan.lib.theme.WallpaperLocalView
import com.welrovan.theme.store.ThemePreviewActivity
import com.lib.liveeffect.fingerslideanim.MagicFingerContainerView
import com.norsalix.kkwidget.NiceClockWidgetView
import com.norsalix.kkwidget.NiceWeatherWidgetView
import com.norsalix.launcher.cool.R
import com.norsalix.launcher.widget.VivoWeatherClockView
import com.norsalix.slidingmenu.CleanupToolView
import com.norsalix.slidingmenu.FavoriteAppContainerView
import com.norsalix.slidingmenu.SidebarDigitClockDateView
import java.text.ParseException
import java.util.ArrayList

/**
 * Runs one of several UI actions picked by kind. The target is cast to the type that branch
 * expects, so a mismatched target and kind pair throws ClassCastException when run. Kinds 0 to 28
 * have their own branches, and any other kind treats target as a Refreshable.
 */
class UiActionRunnable(val target: Any, val kind: Int) : Runnable {

    /**
     * This constructor always selects kind 1 with the engine as the target.
     */
    constructor(engine: ParallaxWallpaperEngine, event: MotionEvent) : this(engine, 1)

    override fun run() {
        when (kind) {
            0 -> {
            }

            1 -> {
                // Kind 1: when a renderer exists, checkNotNull runs over each entry of picUrls and
                // throws IllegalStateException at the first null one.
                val renderer: GlRenderer? = (target as ParallaxWallpaperEngine).renderer
                if (renderer != null) {
                    for (layer in renderer.picUrls) {
                        checkNotNull(layer)
                    }
                }
            }

            2 -> {
                val host = target as MagicFingerContainerView
                // Kind 2: the loading progress view is looked up in the host's parent, not in the
                // host itself. A detached host has a null parent and is skipped. GONE removes the
                // view from layout as well as hiding it.
                val parent = host.parent as ViewGroup?
                if (parent != null) {
                    val loading = parent.findViewById<View?>(R.id.loading_progress)
                    if (loading != null) {
                        loading.visibility = View.GONE
                    }
                }
            }

            3 -> {
                (target as MagicFingerAdapter).notifyDataSetChanged()
            }

            4 -> {
            }

            5 -> {
                // Kind 5: the refresh at the end runs only when the app's own process is found
                // with IMPORTANCE_FOREGROUND. A null process list, a missing entry, any other
                // importance, or any exception returns early without refreshing.
                val application = target as MyApplication
                try {
                    val manager = application.getSystemService(Context.ACTIVITY_SERVICE)
                            as ActivityManager
                    val processes = manager.runningAppProcesses
                    if (processes != null) {
                        var appIsInForeground = false
                        for (process in processes) {
                            if (process.processName == application.packageName) {
                                // The first process whose name equals the package name decides the
                                // result, and the search stops there.
                                appIsInForeground =
                                    process.importance == ActivityManager.RunningAppProcessInfo
                                        .IMPORTANCE_FOREGROUND
                                break
                            }
                        }
                        if (!appIsInForeground) {
                            return
                        }
                    } else {
                        return
                    }
                } catch (e: Exception) {
                    return
                }
                WidgetStateUtils.getInstance(application).refresh()
            }

            6 -> {
            }

            7 -> {
                // Kind 7: the clock widget is rebound to the theme saved for its widget id, and
                // its stored settings are then applied.
                val clockView = target as NiceClockWidgetView
                val widgetIpml = clockView.wrapView
                if (widgetIpml != null) {
                    var widgetId = 0
                    if (clockView.tag is ItemInfo) {
                        val info = clockView.tag as ItemInfo
                        widgetId = info.id.toInt()
                    }
                    // A view whose tag is not an ItemInfo keeps id 0 and is skipped, and so is
                    // any non-positive id.
                    if (widgetId > 0) {
                        val widgetStates: MutableList<EditWidgetConfig?> = ArrayList<EditWidgetConfig?>()
                        val colorPalettes = ColorPalettes.PALETTES
                        val savedTheme = WidgetUtils.getClockTheme(widgetId, clockView.context)
                        // Clock7 and Clock8 use the 4x2 span and every other theme uses 2x2. For
                        // example, a saved "Clock3" loads the 2x2 states.
                        val spanType =
                            if (TextUtils.equals(savedTheme, "Clock7") || TextUtils.equals(
                                    savedTheme,
                                    "Clock8"
                                )
                            ) "4x2" else "2x2"
                        // The default-first key falls back to Clock1.
                        val effectiveTheme = if ("kk_clock_theme_key_default_first" == savedTheme) "Clock1" else savedTheme
                        EditActivity.loadClockStates(widgetStates, spanType, effectiveTheme)

                        // The first loaded state is the fallback, and it is replaced by the first
                        // state whose typeName equals effectiveTheme. get(0) throws if nothing was
                        // loaded, and !! throws on a null entry.
                        var widgetState: EditWidgetConfig? = widgetStates.get(0)
                        var i = 0
                        val widgetStatesSize = widgetStates.size
                        while (i < widgetStatesSize) {
                            val tempWidgetState = widgetStates.get(i)
                            if (TextUtils.equals(tempWidgetState!!.typeName, effectiveTheme)) {
                                widgetState = tempWidgetState
                                break
                            }
                            i += 1
                        }
                        // The widget is bound first, then the settings for the same widget id are
                        // applied.
                        widgetIpml.bind(widgetState, null, null, widgetId)
                        clockView.applySetting(WidgetUtils.getWidgetSetting(widgetId, clockView.context))
                    }
                }
            }

            8 -> {
                // Kind 8 follows the same steps as kind 7 for the weather widget, with three
                // differences. Weather5 and Weather6 select 4x2. There is no default-key
                // substitution. loadWeatherStates gets only the span, and states are matched
                // against savedTheme directly.
                val weatherView = target as NiceWeatherWidgetView
                val widgetIpml1 = weatherView.wrapView
                if (widgetIpml1 != null) {
                    var widgetId1 = 0
                    if (weatherView.tag is ItemInfo) {
                        val info1 = weatherView.tag as ItemInfo
                        widgetId1 = info1.id.toInt()
                    }
                    if (widgetId1 > 0) {
                        val widgetStates1: MutableList<EditWidgetConfig?> = ArrayList<EditWidgetConfig?>()
                        val colorPalettes1 = ColorPalettes.PALETTES
                        val savedTheme = WidgetUtils.getWeatherTheme(widgetId1, weatherView.context)
                        val spanType =
                            if (TextUtils.equals(savedTheme, "Weather5") || TextUtils.equals(
                                    savedTheme,
                                    "Weather6"
                                )
                            ) "4x2" else "2x2"
                        EditActivity.loadWeatherStates(spanType, widgetStates1)

                        var widgetState1: EditWidgetConfig? = widgetStates1.get(0)
                        var i2 = 0
                        val size = widgetStates1.size
                        while (i2 < size) {
                            val tempWidgetState1 = widgetStates1.get(i2)
                            if (TextUtils.equals(tempWidgetState1!!.typeName, savedTheme)) {
                                widgetState1 = tempWidgetState1
                                break
                            }
                            i2 += 1
                        }
                        widgetIpml1.bind(widgetState1, null, null, widgetId1)
                        weatherView.applySetting(WidgetUtils.getWidgetSetting(widgetId1, weatherView.context))
                    }
                }
            }

            9 -> {
                (target as NotificationMonitorService).refreshNotifications()
            }

            10 -> {
                // Kind 10: the view's center is computed in window coordinates. For example, a
                // 50x40 view at (100, 200) has its center at (125, 220). secondTask is posted only
                // when that center lies within (0, screenWidth] by (0, screenHeight].
                val view = target as ClockWidgetView
                val xy = IntArray(2)
                view.getLocationInWindow(xy)
                xy[0] += (view.width / 2)
                xy[1] += (view.height / 2)
                if (xy[0] > 0 && xy[0] <= view.screenWidth && xy[1] > 0 && xy[1] <= view.screenHeight) {
                    view.post(view.secondTask)
                }
            }

            11 -> {
                val exceptionHelper = target as CallbackRegistry
                // Kind 11: the callbacks are walked from last to first and dispatched is set to
                // true, all while holding the registry's lock.
                synchronized(exceptionHelper.lock) {
                    var i = exceptionHelper.callbacks.size - 1
                    while (i >= 0) {
                        exceptionHelper.callbacks[i]
                        i--
                    }
                    exceptionHelper.dispatched = true
                }
            }

            12 -> {
                (target as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
            }

            13 -> {
            }

            14 -> {
            }

            15 -> {
                // Kind 15: the first chain sets static style flags from the layout flag, and only
                // the first true flag applies. The flags are set before any sidebar view below is
                // created.
                val fragment = target as SidebarFragment

                if (FeatureFlags2.isMinimalLayout) {
                    SidebarStyle.altStyle = true
                } else if (FeatureFlags2.isClassicLayout) {
                    SidebarStyle.altStyle = true
                    SidebarWidgetsView.altStyle = true
                } else if (FeatureFlags2.isReversedLayout) {
                    FavoriteAppContainerView.useCardStyle = true
                    SidebarStyle.altStyle = true
                } else if (FeatureFlags2.isReversedFullLayout) {
                    FavoriteAppContainerView.useCardStyle = true
                    SidebarStyle.altStyle = true
                    SidebarWidgetsView.altStyle = true
                } else if (FeatureFlags2.isCleanupLayout) {
                    SidebarWidgetsView.altStyle = true
                }

                // The margin dimension is read in pixels and truncated to Int.
                val margin = fragment.getResources().getDimension(R.dimen.sidebar_menu_margin)
                    .toInt()
                // Full screen mode is detected by comparing the screen mode against the literal
                // "full screen", and the result is passed to the favorites container.
                val isFullScreen = TextUtils.equals(
                    ThemeUtils.getScreenMode(fragment.activity),
                    "full screen"
                )
                // The second chain fixes the order of sidebarItems, and the first true flag wins.
                // Cleanup layout: clock, favorites, cleanup tool, then widgets. The cleanup tool
                // has no bottom padding, and the widgets are padded on all sides.
                if (FeatureFlags2.isCleanupLayout == true) {
                    val cleanupToolView = CleanupToolView(fragment.activity)
                    cleanupToolView.initView(fragment.activity)
                    cleanupToolView.setPadding(margin, margin, margin, 0)

                    // activity!! throws when the fragment is not attached.
                    fragment.sidebarItems.add(SidebarDigitClockDateView(fragment.activity!!, null))
                    fragment.favoriteContainer = FavoriteAppContainerView(fragment.activity, isFullScreen)
                    fragment.sidebarItems.add(fragment.favoriteContainer)

                    fragment.sidebarItems.add(cleanupToolView)

                    fragment.widgetsView = SidebarWidgetsView(fragment.activity)
                    fragment.widgetsView?.setPadding(margin, margin, margin, margin)
                    fragment.sidebarItems.add(fragment.widgetsView)
                } else if (FeatureFlags2.isBasicLayout == true) {
                    // Basic layout: clock, favorites, then widgets with no bottom padding.
                    fragment.sidebarItems.add(SidebarDigitClockDateView(fragment.activity!!, null))
                    fragment.favoriteContainer = FavoriteAppContainerView(fragment.activity, isFullScreen)
                    fragment.sidebarItems.add(fragment.favoriteContainer)

                    fragment.widgetsView = SidebarWidgetsView(fragment.activity)
                    fragment.widgetsView?.setPadding(margin, margin, margin, 0)
                    fragment.sidebarItems.add(fragment.widgetsView)
                } else if (FeatureFlags2.isClassicLayout == true) {
                    // Classic layout: the same order and padding as the basic layout.
                    fragment.sidebarItems.add(SidebarDigitClockDateView(fragment.activity!!, null))
                    fragment.favoriteContainer = FavoriteAppContainerView(fragment.activity, isFullScreen)
                    fragment.sidebarItems.add(fragment.favoriteContainer)

                    fragment.widgetsView = SidebarWidgetsView(fragment.activity)
                    fragment.widgetsView?.setPadding(margin, margin, margin, 0)
                    fragment.sidebarItems.add(fragment.widgetsView)
                } else if (FeatureFlags2.isMinimalLayout == true) {
                    // Minimal layout: no clock view, only favorites and then widgets.
                    fragment.favoriteContainer = FavoriteAppContainerView(fragment.activity, isFullScreen)
                    fragment.sidebarItems.add(fragment.favoriteContainer)
                    fragment.widgetsView = SidebarWidgetsView(fragment.activity)
                    fragment.widgetsView?.setPadding(margin, margin, margin, 0)
                    fragment.sidebarItems.add(fragment.widgetsView)
                } else if (FeatureFlags2.isStandardLayout == true) {
                    // Standard layout: the same order and padding as the basic layout.
                    fragment.sidebarItems.add(SidebarDigitClockDateView(fragment.activity!!, null))
                    fragment.favoriteContainer = FavoriteAppContainerView(fragment.activity, isFullScreen)
                    fragment.sidebarItems.add(fragment.favoriteContainer)

                    fragment.widgetsView = SidebarWidgetsView(fragment.activity)
                    fragment.widgetsView?.setPadding(margin, margin, margin, 0)
                    fragment.sidebarItems.add(fragment.widgetsView)
                } else if (FeatureFlags2.isReversedLayout == true) {
                    fragment.widgetsView = SidebarWidgetsView(fragment.activity)
                    // Reversed layout: widgets come first and favorites second. The top padding is
                    // half the margin, so a 24px margin gives 12px.
                    fragment.widgetsView?.setPadding(margin, margin / 2, margin, margin)
                    fragment.sidebarItems.add(fragment.widgetsView)

                    fragment.favoriteContainer = FavoriteAppContainerView(fragment.activity, isFullScreen)
                    fragment.sidebarItems.add(fragment.favoriteContainer)
                } else if (FeatureFlags2.isReversedFullLayout == true) {
                    // Reversed full layout: the same item order as reversed, though the favorites
                    // container is created before the widgets view.
                    fragment.favoriteContainer = FavoriteAppContainerView(fragment.activity, isFullScreen)
                    fragment.widgetsView = SidebarWidgetsView(fragment.activity)
                    fragment.widgetsView?.setPadding(margin, margin / 2, margin, margin)
                    fragment.sidebarItems.add(fragment.widgetsView)

                    fragment.sidebarItems.add(fragment.favoriteContainer)
                } else {
                    // When no flag matches: clock, favorites, then widgets padded on all four
                    // sides.
                    fragment.sidebarItems.add(SidebarDigitClockDateView(fragment.activity!!, null))
                    fragment.favoriteContainer = FavoriteAppContainerView(fragment.activity, isFullScreen)
                    fragment.sidebarItems.add(fragment.favoriteContainer)
                    fragment.widgetsView = SidebarWidgetsView(fragment.activity)
                    fragment.widgetsView?.setPadding(margin, margin, margin, margin)
                    fragment.sidebarItems.add(fragment.widgetsView)
                }
            }

            16 -> {
            }

            17 -> {
                val shapeView = target as ShapeView
                val rv = shapeView.shapeBinding.recyclerView
                val adapter = rv.adapter
                // Kind 17: the recycler's adapter is notified only if one is set.
                adapter?.notifyDataSetChanged()
            }

            18 -> {
                val view3 = target as SidebarDigitClockDateView
                // Kind 18: the time is updated only while openning is true.
                if (view3.openning) {
                    view3.updateTime()
                }
            }

            19 -> {
            }

            20 -> {
                // Kind 20: the theme is shared using the store's share path and the theme name
                // from the activity's data bean.
                val themeDownloadActivity = target as ThemeDownloadActivity
                val sharePath = KKStoreTabHostActivity.getSharePath()
                val themeName = themeDownloadActivity.dataBean.mThemeName
                ThemeShareHelper.share(themeDownloadActivity, sharePath, themeName)
            }

            21 -> {
                // Kind 21: the task's view must be the installed-themes view. Errors while
                // dismissing the progress dialog are ignored, and refreshThemes runs whether or
                // not a dialog was shown.
                val installedView = (target as ThemeApplyTask).view as ThemeInstalledView
                val dialog = installedView.progressDialog
                if (dialog != null && dialog.isShowing) {
                    try {
                        installedView.progressDialog?.dismiss()
                    } catch (ignored: Exception) {
                    }
                }
                installedView.refreshThemes()
            }

            22 -> {
                // Kind 22: a long toast is shown using the online view's context.
                Toast.makeText(
                    ((target as ThemeApplyCallback).view as ThemeOnlineView).context,
                    R.string.theme_apply,
                    Toast.LENGTH_LONG
                ).show()
            }

            23 -> {
                (target as ThemePreviewActivity).binding.downloadButton.performClick()
            }

            24 -> {
                val renderer1 = target as FrameRenderer
                // Kind 24: the renderer's current frame is applied again.
                renderer1.applyFrame(renderer1.currentFrame)
            }

            25 -> {
                // Kind 25: the local target shadows the property. Color int 0 has zero alpha, so
                // both bars become fully transparent, and any exception is ignored.
                val target = target as Window
                try {
                    target.statusBarColor = 0
                    target.navigationBarColor = 0
                } catch (ignored: Exception) {
                }
            }

            26 -> {
                // Kind 26: the dialog is dismissed only if it is showing, and failures are printed
                // rather than thrown.
                val dialog = target as Dialog
                try {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                } catch (e3: Exception) {
                    e3.printStackTrace()
                }
            }

            27 -> {
                val vivoWeatherClockView = target as VivoWeatherClockView
                // Kind 27: this runs only when the content view uses FrameLayout.LayoutParams. It
                // centers the view horizontally, clears the top margin, and sets the params again
                // so the change takes effect in layout.
                val curLp = vivoWeatherClockView.contentView.getLayoutParams()
                if (curLp is FrameLayout.LayoutParams) {
                    val layoutParams = curLp
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                    layoutParams.topMargin = 0
                    vivoWeatherClockView.contentView.setLayoutParams(layoutParams)
                }
            }

            28 -> {
                // Kind 28: the local wallpaper list is reloaded into pendingThemes before the
                // adapter is notified, so the adapter rebinds against the new list.
                val adapter1 = (target as DispatchReceiver).target as WallpaperLocalView
                adapter1.pendingThemes = WallpaperConfigs.loadLocalWallpapers()
                adapter1.themeAdapter.notifyDataSetChanged()
            }

            else -> {
                // Every other kind: a ParseException from refresh is ignored, and any other
                // exception propagates.
                val iKKRefreshView = target as Refreshable
                try {
                    iKKRefreshView.refresh()
                } catch (ignored: ParseException) {
                }
            }
        }
    }
}
