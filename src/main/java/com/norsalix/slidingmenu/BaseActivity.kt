/*
 * Activity base that puts a sliding sidebar behind the main content. onCreate sets the behind
 * frame and decides from a preference and a feature flag whether the sidebar is on. If it is, it
 * loads SidebarFragment and configures touch, offset, color and swiping; otherwise it pushes the
 * offset to the screen width and turns sliding off. It also registers an exit receiver that
 * finishes the activity, released in onDestroy. Results of request 51 carry the apps picked for
 * the sidebar, which are saved and reloaded into the favorite container.
 */
package com.norsalix.slidingmenu

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Point
import android.os.AsyncTask
import android.os.Bundle
import android.os.Parcelable
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.midelor.compat.ComponentKey
import com.norsalix.launcher.cool.R
import com.norsalix.slidingmenu.lib.SlidingMenu
import com.norsalix.slidingmenu.lib.app.SlidingFragmentActivity

import java.util.Objects

import unnamed.ActivityScopes
import unnamed.AppLoadTask
import unnamed.CoroutineScopeHolder
import unnamed.DeviceProfile
import unnamed.DeviceUtils
import unnamed.FeatureFlags
import unnamed.MultiRoleHandler
import unnamed.ObfuscatedTargetHolder
import unnamed.ReceiverCompat
import unnamed.RunnableTask
import unnamed.SidebarFragment
import unnamed.ThemeUtils
import unnamed.UserKey

open class BaseActivity() : SlidingFragmentActivity() {
    var sideBarHelper: CoroutineScopeHolder? = null
    var exitReceiver: ExitReceiver? = null
    var helper: DeviceProfile? = null
    @JvmField
    var menuFragment: SidebarFragment? = null
    val titleResId = R.string.application_name
    @JvmField
    val pendingTask = RunnableTask(this, 12)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handled whenever data is present, whatever the result code.
        if (requestCode == 51 && data != null) {
            try {
                // The picker answers with the chosen components, each followed by ";".
                val favoriteAppIcons = java.util.ArrayList<ComponentKey>()
                // Example: "p/.A;q/.B;" splits into two names and an empty trailing piece, which
                // unflattenFromString turns into null and is skipped. A missing extra throws and
                // is caught below, so nothing is saved.
                for (name in data.getStringExtra("intent_key_apps")!!.split(";")) {
                    val component = ComponentName.unflattenFromString(name) ?: continue
                    favoriteAppIcons.add(ComponentKey(component, UserKey.ofCurrentUser()))
                }
                Objects.toString(favoriteAppIcons)
                DeviceUtils.saveSideBarFavoriteApps(this@BaseActivity, favoriteAppIcons as java.util.ArrayList<ComponentKey>)
                // When the sidebar is off, menuFragment is null; the exception lands in the catch
                // below after the list was already saved.
                val favoriteContainer: FavoriteAppContainerView? = menuFragment!!.favoriteContainer
                if (favoriteContainer != null) {
                    val appSettingsChanged = AppLoadTask(favoriteContainer, 2)
                    favoriteContainer.loadTask = appSettingsChanged
                    appSettingsChanged.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Called in every case, including after request 51 is handled.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sideBarHelper = ActivityScopes.get(this)
        if (this.titleResId > 0) {
            this.setTitle(titleResId)
        }
        // The behind frame must exist before the fragment is committed into menu_frame and before
        // menu_frame is looked up below.
        this.setBehindContentView(this.layoutInflater.inflate(R.layout.sliding_bar_menu_frame, null as ViewGroup?))
        // Kept in the companion, so every instance sees the value from the most recent onCreate;
        // the feature flag overrides the preference.
        sideBarEnabled = PreferenceManager.getDefaultSharedPreferences(this)
            .getBoolean("pref_desktop_enable_side_bar", true)
        if (FeatureFlags.sideBarDisabled) {
            sideBarEnabled = false
        }

        if (sideBarEnabled) {
            val ft = supportFragmentManager.beginTransaction()
            val menuFragment = SidebarFragment()
            this.menuFragment = menuFragment
            ft.replace(R.id.menu_frame, menuFragment)
            ft.commit()
        }

        val menu = this.slidingHelper.mSecond as SlidingMenu
        if (sideBarEnabled) {
            val menuFrame = this.findViewById(R.id.menu_frame) as FrameLayout?
            menu.also {
                it.setTouchModeBehind(1)
                it.setTouchmodeMarginThreshold(this.resources.getDimensionPixelSize(R.dimen.sidebar_margin_size))
                // The menu offset is only applied when the screen mode reads exactly "not full
                // screen".
                if (TextUtils.equals(ThemeUtils.getScreenMode(this), "not full screen")) {
                    it.setBehindOffsetRes(R.dimen.slidingmenu_offset)
                }

                // Falls back to the sidebar color resource when no color is stored.
                val background = PreferenceManager.getDefaultSharedPreferences(this)
                    .getInt("pref_side_bar_inlauncher_background_color", this.resources.getColor(R.color.sidebar_background_color))
                menuFrame!!.setBackgroundColor(background)
                // Swiping defaults to on.
                it.isSlidingEnabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_enable_allow_swipe_left", true)
            }
        } else {
            val point = Point()
            val defaultDisplay: Display = this.windowManager.defaultDisplay
            // If getRealSize throws an Error, the size from getSize, which excludes system
            // decorations, is used instead.
            try {
                defaultDisplay.getRealSize(point)
            } catch (_: Error) {
                defaultDisplay.getSize(point)
            }

            val metrics = DisplayMetrics()
            defaultDisplay.getMetrics(metrics)
            // With the sidebar off, the offset becomes the full screen width, e.g. 1080 on a
            // 1080-pixel-wide display.
            menu.setBehindOffset(
                if (point.x == 0) {
                    menu.context.resources.getDimension(0).toInt()
                } else {
                    point.x
                }
            )
            menu.touchModeAbove = 2
            menu.isSlidingEnabled = false
        }

        menu.behindScrollScale = 1.1f
        menu.setOnOpenListener(ObfuscatedTargetHolder(this, 8))
        menu.setOnClosedListener(MultiRoleHandler(this, 9))
        this.updateBackgroundColor()

        this.exitReceiver = ExitReceiver(this)
        // Registered as not exported, so broadcasts from other apps are not delivered to it.
        ReceiverCompat.registerReceiver(this, this.exitReceiver, IntentFilter("com.norsalix.launcher.broadcast.action_exit_launcher"), Context.RECEIVER_NOT_EXPORTED)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregister errors are ignored; clearing the field makes a second call do nothing.
        if (this.exitReceiver != null) {
            try {
                this.unregisterReceiver(this.exitReceiver)
            } catch (_: Exception) {
            }
            this.exitReceiver = null
        }
    }

    /**
     * Reads the stored color on each call, so calling it again after the preference changes
     * repaints the menu background.
     */
    fun updateBackgroundColor() {
        val menu = this.slidingHelper.mSecond as SlidingMenu
        menu.setBackgroundColor(
            PreferenceManager.getDefaultSharedPreferences(this)
                .getInt("pref_desktop_kk_color_wallpaper", 16777215)
        )
    }

    companion object {
        var sideBarEnabled = false
    }

    /**
     * Holds the activity and finishes it when the exit action arrives; the action is checked again
     * even though the filter already matches it.
     */
    class ExitReceiver(activity: BaseActivity) : BroadcastReceiver() {
        private val activity: BaseActivity = activity

        override fun onReceive(context: Context, intent: Intent) {
            if (TextUtils.equals(intent.action, "com.norsalix.launcher.broadcast.action_exit_launcher")) {
                activity.finish()
            }
        }
    }
}
