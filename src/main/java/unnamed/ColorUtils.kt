/*
 * Gathers static helpers callable from Java. They cover coroutine starters that pick a context by
 * a defaults bit mask, file and time checks, a font colour lookup, small path and view wrappers,
 * and reads and writes of default shared preferences and of the free-style widget store. Both
 * differ checks use equals, so they agree on every pair of items. Free-style settings are keyed by
 * the widget id as a prefix, and they are committed synchronously.
 */
package unnamed

import com.collection.dalnorio.customview.FontColorSectionView
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.os.Trace
import android.preference.PreferenceManager
import android.widget.ImageView
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.io.File
import kotlin.coroutines.EmptyCoroutineContext

/**
 * As an object it compares list items for a differ: the same item and the same content both
 * mean equal. Its companion holds colour, file, coroutine and preference helpers.
 */
open class ColorUtils {
    fun isSameItem(oldItem: Any?, newItem: Any?): Boolean = oldItem == newItem

    fun isSameContent(oldItem: Any?, newItem: Any?): Boolean = oldItem == newItem

    companion object {
        /**
         * Starts block in scope; defaults bit 1 drops the given context.
         */
        @JvmStatic
        fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Any?, defaults: Int): Job {
            // Bit 1 of defaults, or a null context, gives the empty context, so the coroutine runs
            // in the scope's own context. For example, defaults 3 ignores any given context, while
            // defaults 2 keeps it.
            val used = if (defaults and 1 != 0 || context == null) EmptyCoroutineContext else context
            // DEFAULT start schedules the block at once. Its return value is discarded, and only
            // the Job comes back.
            return scope.launch(used, CoroutineStart.DEFAULT) { block() }
        }

        /**
         * Same as launch, under a second name.
         */
        @JvmStatic
        fun launchTask(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Any?, defaults: Int): Job =
            launch(scope, context, block, defaults)

        @JvmStatic
        fun <T> async(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> T, defaults: Int): Deferred<T> {
            // Uses the same context rule as launch, but the block's result is delivered through
            // the returned Deferred.
            val used = if (defaults and 1 != 0 || context == null) EmptyCoroutineContext else context
            return scope.async(used, CoroutineStart.DEFAULT, block)
        }

        suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
            kotlinx.coroutines.withContext(context, block)

        @JvmStatic
        fun currentTime(): Long = System.currentTimeMillis()

        /**
         * A null path gives false without touching the file system.
         */
        @JvmStatic
        fun fileExists(path: String?): Boolean = path != null && File(path).exists()

        @JvmStatic
        fun isFilePresent(path: String?): Boolean = fileExists(path)

        /**
         * The colour of a widget's stored font colour, a position in the editor's colours; -1 (also
         * opaque white) means none was chosen.
         */
        @JvmStatic
        fun resolveColor(color: Int): Int = FontColorSectionView.colors.getOrElse(color) { -1 }

        /**
         * Same as resolveColor, so an out-of-range index also gives -1.
         */
        @JvmStatic
        fun getFontColor(color: Int): Int = resolveColor(color)

        @JvmStatic
        fun buildRoundedPath(path: Path, bounds: RectF, radius: Int) {
            // Resetting first clears earlier contours, so repeated calls on one path never stack
            // rectangles.
            path.reset()
            // The same radius is used on both axes, so every corner is circular.
            path.addRoundRect(bounds, radius.toFloat(), radius.toFloat(), Path.Direction.CW)
        }

        @JvmStatic
        fun setImageTintList(view: ImageView, tint: ColorStateList?) {
            view.imageTintList = tint
        }

        @JvmStatic
        fun beginTraceSection(name: String) {
            // Each section opened here must be closed by Trace.endSection on the same thread.
            Trace.beginSection(name)
        }

        @JvmStatic
        fun applyTheme(activity: android.app.Activity) {
            ThemeHelper.applyTheme(activity)
        }

        /**
         * The marquee colours stored as a ';'-terminated list under "pref_marquee_colors"; a
         * rainbow when none are stored.
         */
        @JvmStatic
        fun loadMarqueeColors(context: Context): kotlin.IntArray {
            // An unset or null value becomes empty, which leads to the rainbow.
            val stored = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_marquee_colors", "") ?: ""
            // For example, "-65536;-16711936;" splits into two numbers and a trailing empty entry.
            // The empty entry is dropped, and any entry that is not an integer is skipped by
            // toIntOrNull.
            val colors = stored.split(";").filter { it.isNotEmpty() }.mapNotNull { it.toIntOrNull() }
            // The six colours are used only when no stored entry parses.
            return if (colors.isNotEmpty()) colors.toIntArray()
            else intArrayOf(Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA)
        }

        /**
         * Each effect has its own key suffix, and an unset key reads as 0.
         */
        @JvmStatic
        fun getScreenIndex(context: Context, effectName: String): Int =
            PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_picture_effect_screen_$effectName", 0)

        @JvmStatic
        fun getSizeIndex(context: Context, effectName: String): Int =
            PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_picture_effect_size_$effectName", 0)

        /**
         * The pictures of a picture effect, stored ';'-separated; null when there are none.
         */
        @JvmStatic
        fun getPicturePaths(context: Context, effectName: String): Array<String>? {
            val stored = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_picture_effect_picture_path_$effectName", "") ?: ""
            // Only the ends are trimmed. For example, " a.png;b.png " gives two paths.
            return if (stored.isBlank()) null else stored.trim().split(";").toTypedArray()
        }

        @JvmStatic
        fun setFingerEffect(context: Context, name: String) {
            // apply writes to disk asynchronously, unlike the commit calls of the free-style
            // setters.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_magic_finger_effect_name", name).apply()
        }

        /**
         * The settings of a free-style widget, keyed by widget id in "free_style_share_pre" like
         * the free-style settings screen keeps them.
         */
        private fun freeStylePrefs(context: Context) =
            context.getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS)

        /**
         * The widget's apps, as their texts joined by ';'.
         */
        @JvmStatic
        fun setApps(context: Context, id: Int, apps: ArrayList<com.norsalix.kkwidget.freestyle.util.FreeStyleAppInfo>) {
            // Each app contributes its toString text, and an empty list stores an empty string.
            val text = apps.joinToString(";") { it.toString() }
            // The key is prefixed by the id; for example, widget 12 writes "12free_style_apps".
            freeStylePrefs(context).edit().putString(id.toString() + "free_style_apps", text).commit()
        }

        @JvmStatic
        fun setFlag(context: Context, id: Int, flag: Boolean) {
            freeStylePrefs(context).edit().putBoolean(id.toString() + "free_style_enable_app_title", flag).commit()
        }

        @JvmStatic
        fun setIconCount(context: Context, id: Int, count: Int) {
            freeStylePrefs(context).edit().putInt(id.toString() + "free_style_apps_count", count).commit()
        }

        @JvmStatic
        fun setShapeIndex(context: Context, id: Int, index: Int) {
            freeStylePrefs(context).edit().putInt(id.toString() + "free_style_switch_pattern", index).commit()
        }

        @JvmStatic
        fun setShapeJson(context: Context, id: Int, json: String?) {
            // A null json removes the entry, as SharedPreferences treats putString with null.
            freeStylePrefs(context).edit().putString(id.toString() + "free_style_shape_json", json).commit()
        }
    }
}
