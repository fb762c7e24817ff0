/*
 * Serves as one shared callback object for many unrelated listener, adapter and encoder
 * interfaces, and keeps its single context in the untyped target field. Each override casts target
 * to the type that callback expects, such as SlidingMenu, UnlockPatternActivity, an ArrayPool or
 * an AtomicReference, so an instance only works for the callbacks matching what it was built with.
 * A wrong pairing fails with a ClassCastException at call time. The keyboard helpers, push, clear
 * and the BaseAdapter methods follow the same pattern, and push is the only method that reassigns
 * target after construction.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.UserManager
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.viewpager2.widget.ViewPager2
import com.extra.preferencelib.preferences.SwitchCompatMDPreference
import com.gallery.imageselector.VideoSelectorActivity
import com.welrovan.lib.theme.ThemeOnlineView
import com.welrovan.videowallpaper.WallpaperSetActivity
import com.material.widget.Switch
import com.norsalix.launcher.cool.R
import com.norsalix.launcher.locker.ChooseLockPattern
import com.norsalix.launcher.locker.UnlockPatternActivity
import com.norsalix.slidingmenu.lib.SlidingMenu
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

open class ListenerAdapter : android.widget.BaseAdapter, SlidingMenu.OnClosedListener, UpdateListener, com.bumptech.glide.load.Encoder<Any>, SwitchListener,
    PageChangeListener, PatternListener, FolderClickListener, androidx.core.view.OnApplyWindowInsetsListener, androidx.core.view.accessibility.AccessibilityViewCommand {

    /**
     * Holds the object every callback casts to; push replaces it with the new head of a TileEntry
     * chain.
     */
    @JvmField
    var target: Any? = null

    /**
     * Stores the system "user" service, so only callbacks that expect a UserManager can be used
     * with this instance.
     */
    constructor(context: Context) {
        target = context.getSystemService("user") as UserManager
    }

    constructor(target: Any?) {
        this.target = target
    }

    constructor()

    /**
     * Cancels any pending post of the menu's delayed runnable before reposting it 200 ms out, so
     * repeated closes leave only one run queued; the handler is created lazily on first close.
     */
    override fun onClosed() {
        val menu = target as SlidingMenu
        val runnable = menu.delayedRunnable
        if (menu.handler == null) {
            menu.handler = Handler()
        }
        menu.handler.removeCallbacks(runnable)
        menu.handler.postDelayed(runnable, 200L)
    }

    override fun onPatternCleared() {}

    override fun onFolderClick(item: FolderItem) {
        // The item is selected before refresh so the refreshed activity shows the new selection.
        val activity = target as VideoSelectorActivity
        activity.selectItem(item)
        activity.refresh()
    }

    fun hideKeyboard() {
        // A null target is tolerated here, unlike most callbacks, and then nothing happens.
        val view = target as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun onPatternStart() {
        val activity = target as UnlockPatternActivity
        // Starting a new pattern stops the activity's pending timeout task on the pattern view.
        activity.patternView.removeCallbacks(activity.timeoutTask)
    }

    /**
     * Copies the InputStream into the file in 65536-byte chunks taken from the pool, and returns
     * true only if the whole copy and close succeed.
     */
    override fun encode(o: Any, file: File, options: com.bumptech.glide.load.Options): Boolean {
        val stream = o as InputStream
        val pool = target as com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
        val buffer = pool.get(65536, ByteArray::class.java) as ByteArray
        var success = false
        var out: OutputStream? = null
        try {
            out = FileOutputStream(file)
            while (true) {
                val read = stream.read(buffer)
                if (read == -1) break
                out.write(buffer, 0, read)
            }
            out.close()
            success = true
        } catch (e: IOException) {
            Log.isLoggable("StreamEncoder", Log.DEBUG)
        } finally {
            if (out != null) {
                try {
                    out.close()
                } catch (e: IOException) {
                }
            }
            // The borrowed buffer goes back to the pool on both success and failure.
            pool.put(buffer)
        }
        return success
    }

    override fun onPatternDetected(list: ArrayList<*>) {
        val pattern = ChooseLockPattern.patternToString(list)
        val activity = target as UnlockPatternActivity
        val view = activity.patternView
        // On a match input is re-enabled and the pattern cleared. Codes 1101, 1102 and 1104 to
        // 1106 set RESULT_OK, 1103 calls launchLockedApp instead, and other codes finish with no
        // result set.
        if (pattern == activity.patternKey) {
            view.inputEnabled = true
            view.isEnabled = true
            activity.patternView.clearPattern()
            when (activity.requestCode) {
                1101 -> activity.setResult(Activity.RESULT_OK)
                1102 -> activity.setResult(Activity.RESULT_OK)
                1103 -> activity.launchLockedApp()
                1104 -> activity.setResult(Activity.RESULT_OK)
                1105, 1106 -> activity.setResult(Activity.RESULT_OK)
                else -> {}
            }
            activity.finish()
            return
        }
        // On a mismatch the activity stays open, the view shows the wrong state and a short toast
        // appears; input is not re-enabled here.
        view.setDisplayMode(DisplayMode.Wrong)
        Toast.makeText(activity, activity.getString(R.string.unlock_false_toast), Toast.LENGTH_SHORT).show()
    }

    /**
     * The work is posted to the view's message queue rather than run during the callback.
     */
    override fun onLoadResult(s: String) {
        (target as ThemeOnlineView).post(IndexedRunnable(this, 22))
    }

    fun onUpdate() {
        (target as View).post(IndexedTask(this, 7))
    }

    // Pushes the node onto the list unless it is already present; true if the list was empty
    fun push(node: TileEntry): Boolean {
        // Walks the whole chain by identity (===), so an equal but distinct node is still pushed.
        var current = target as TileEntry?
        while (current != null) {
            if (current === node) {
                return false
            }
            current = current.next
        }
        val head = target as TileEntry?
        val wasEmpty = head == null
        // The node becomes the new head, e.g. pushing C onto A→B gives C→A→B and returns false,
        // while pushing onto an empty chain returns true.
        node.next = head
        target = node
        return wasEmpty
    }

    fun showKeyboard() {
        val view = target as View?
        if (view != null) {
            var focused: View?
            if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
                focused = view.rootView.findFocus()
            } else {
                view.requestFocus()
                focused = view
            }
            if (focused == null) {
                // Falls back to the window's content view when nothing has focus.
                focused = view.rootView.findViewById<View>(android.R.id.content)
            }
            // Posting is skipped when the chosen view's window lacks focus, so the keyboard only
            // shows for the active window.
            if (focused != null && focused.hasWindowFocus()) {
                focused.post(ViewRunnable(2, focused))
            }
        }
    }

    /**
     * Clears the referenced value but keeps the reference itself in target.
     */
    fun clear() {
        (target as AtomicReference<Any?>).set(null)
    }

    /**
     * Pushes the delete and back views below the status bar by setting their top padding to the
     * top inset, and lifts the bottom spacer by the bottom inset plus 10 dp.
     */
    override fun onApplyWindowInsets(view: View, ye: androidx.core.view.WindowInsetsCompat): androidx.core.view.WindowInsetsCompat {
        val activity = target as WallpaperSetActivity
        val header = activity.deleteView
        if (header != null) {
            header.setPadding(header.paddingLeft, ye.systemWindowInsetTop, activity.deleteView.paddingRight, activity.deleteView.paddingBottom)
        }
        val toolbar = activity.backView
        if (toolbar != null) {
            toolbar.setPadding(toolbar.paddingLeft, ye.systemWindowInsetTop, activity.backView.paddingRight, activity.backView.paddingBottom)
        }
        val bottom = activity.bottomBlank
        if (bottom != null) {
            (bottom.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                ye.systemWindowInsetBottom + (10.0f * Resources.getSystem().displayMetrics.density).toInt()
        }
        // Returns the insets unchanged, so they are not consumed and child views still receive
        // them.
        return ye
    }

    /**
     * Only pages 0 and 2 notify a side page; page 1 and any other index do nothing.
     */
    override fun onPageSelected(i: Int) {
        val menu = target as SlidingMenu
        if (i == 0) {
            val left = menu.leftPage
            if (left != null) {
                (left as MenuPageView).onPageShown()
                return
            }
        }
        if (i == 2) {
            val right = menu.rightPage
            if (right != null) {
                (right as MenuPageView).onPageShown()
            }
        }
    }

    /**
     * Reads the position from the ViewPager2 passed in, but moves the pager held in the helper's
     * mFourth, and only when that pager accepts user input.
     */
    override fun perform(view: View, p: androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments?): Boolean {
        val pager = view as ViewPager2
        val provider = target as LauncherHelper
        val item = pager.currentItem + 1
        val viewPager = provider.mFourth as ViewPager2
        if (viewPager.isUserInputEnabled) {
            viewPager.setCurrentItem(item, true)
        }
        // Returns true even when the page move was skipped.
        return true
    }

    /**
     * Mirrors the switch's new state into the preference.
     */
    override fun onCheckedChanged(view: Switch, checked: Boolean) {
        (target as SwitchCompatMDPreference).isChecked = checked
    }

    /** The switch grid of SettingSwitchActivity: one view per switch of its widget. */
    override fun getCount(): Int = (target as com.norsalix.switchwidget.SettingSwitchActivity).switches.size

    override fun getItem(position: Int): Any? = (target as com.norsalix.switchwidget.SettingSwitchActivity).switches[position]

    /**
     * Ids are the positions themselves, so they are stable only while the switch list keeps its
     * order.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * The recycled convertView is ignored and a new view is built on every call; parent must not
     * be null.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = com.norsalix.switchwidget.SwitchViewImageView(parent!!.context, null, 0)
        // The settings screen releases each cell's switch through this id; a tap changes it.
        view.id = R.id.switchview
        view.setTemplate(getItem(position) as SwitchTemplate)
        return view
    }
}
