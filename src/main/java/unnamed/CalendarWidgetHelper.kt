/*
 * Collects launcher helpers in one class: a debug log file under the app root path, trimming of
 * transparent bitmap margins, rendering of a calendar day icon to a bitmap, and encoding of HTTP
 * protocol lists as length-prefixed bytes. The companion object holds the shared state. init or
 * the first writeLog call creates defaultInstance and the log writer, and later writeLog calls
 * append timestamped lines through that writer. trimBitmap depends on getOpaqueBounds, and
 * renderCalendarIcon depends on ordinalSuffix. Instances act as callbacks for the implemented
 * interfaces, and their type picks the inset handling in onApplyWindowInsets.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.norsalix.launcher.LauncherApplication
import com.norsalix.launcher.cool.R
import com.norsalix.launcher.util.Slog
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import me.jessyan.autosize.AutoAdaptStrategy
import me.jessyan.autosize.AutoSize
import okhttp3.Protocol as HttpVersion
import okio.Buffer as Buffer2

class CalendarWidgetHelper(val type: Int) : ViewCallback, Preference.SummaryProvider<Preference>, AutoAdaptStrategy, LifecycleAware, OnApplyWindowInsetsListener, DataListener, TaskCallback, OptionsEntryCodec, ProfileCallback {
    companion object {
        var sharedInstance: CalendarWidgetHelper? = null
        var application: LauncherApplication? = null
        var defaultInstance: CalendarWidgetHelper? = null
        @JvmField
        var debugEnabled = false
        /**
         * Both lateinit values are set together by init or writeLog, and reading either before
         * that throws UninitializedPropertyAccessException.
         */
        lateinit var logDateFormat: SimpleDateFormat
        lateinit var logWriter: BufferedWriter

        @JvmStatic
        @Throws(IOException::class)
        fun init(context: LauncherApplication) {
            Slog.enabled = true
            application = context
            // defaultInstance also marks that the log writer is open, so init opens it only once
            // and a later writeLog skips its own header setup.
            if (defaultInstance == null) {
                File("${AppListUtils.getRootPath()}/debug/debug.txt").also {
                    // Opened in append mode, so lines from earlier runs stay in the file; with the
                    // 2048-char buffer, text reaches the file only on flush or when the buffer
                    // fills.
                    logWriter = BufferedWriter(FileWriter(it, true), 2048)
                    logDateFormat = SimpleDateFormat("[yy-MM-dd hh:mm:ss]: ")
                    debugEnabled = true
                }
                defaultInstance = CalendarWidgetHelper(16)
            }
        }

        // Creates a fresh log file with a system info header on first use, then appends a timestamped line.
        @JvmStatic
        @Throws(IOException::class)
        fun writeLog(text: String) {
            // After init has run, this branch is skipped, so no header is written and lines go to
            // the writer that init opened.
            if (defaultInstance == null) {
                defaultInstance = CalendarWidgetHelper(16)
                File("${AppListUtils.getRootPath()}/debug/debug.txt").run {
                    // An old file is deleted so the session starts empty; otherwise the parent
                    // directory is created if needed before createNewFile.
                    if (exists()) {
                        delete()
                    } else {
                        if (!parentFile!!.exists()) parentFile!!.mkdirs()
                    }
                    createNewFile()
                    logWriter = BufferedWriter(FileWriter(this), 2048)
                    logWriter!!.write(
                        "\n\n\n\n\n" +
                                "--- System Info ---\n" +
                                "App version:" + ListUtils.getVersionName(application) + "\n" +
                                "Phone Model:" + Build.MODEL + "\n" +
                                "Android version:" + Build.VERSION.SDK_INT + "\n" +
                                "Country:" + Locale.getDefault().country + "\n" +
                                "Language:" + Locale.getDefault().language + "\n" +
                                "---"
                    )
                    logWriter!!.write("\n")
                    logWriter!!.flush()
                    logDateFormat = SimpleDateFormat("[yy-MM-dd hh:mm:ss]: ")
                    debugEnabled = true
                }
            }
            // Each line gets the date prefix and is flushed at once rather than waiting for the
            // buffer to fill.
            logWriter!!.write(logDateFormat.format(Date()))
            logWriter!!.write(text)
            logWriter!!.write("\n")
            logWriter!!.flush()
        }

        // Shrinks the rect symmetrically by the transparent margin found along the middle row and column.
        fun getOpaqueBounds(image: Bitmap, dest: Rect) {
            // Rect.set through the index operator, so the bounds start as the full image, 0, 0,
            // width, height.
            dest[0, 0, image.width] = image.height
            for (i in 0 until image.width / 2) {
                // Scans the middle row from the left edge, and each pixel below alpha 250 moves
                // both sides in by one; a 100-wide image with 10 clear pixels at the left gives
                // left 10 and right 90.
                if (Color.alpha(image.getPixel(i, image.height / 2)) >= 250) {
                    break
                }
                dest.left += 1
                dest.right -= 1
            }
            // Same scan down the middle column from the top, moving top and bottom in together.
            for (i in 0 until image.height / 2) {
                if (Color.alpha(image.getPixel(image.width / 2, i)) >= 250) {
                    break
                }
                dest.top += 1
                dest.bottom -= 1
            }
        }

        @JvmStatic
        fun trimBitmap(bitmap: Bitmap): Bitmap {
            Rect().also {
                getOpaqueBounds(bitmap, it)
                // Widens the bounds by one pixel per side: from left 10 and right 90 the new
                // bitmap is 82 wide, and the source is drawn at -9, leaving a one-pixel
                // transparent border; a fully opaque image grows by two pixels each way.
                it.left--; it.right++
                it.top--; it.bottom++
                Bitmap.createBitmap(it.width(), it.height(), Bitmap.Config.ARGB_8888).also { size ->
                    size.density = bitmap.density
                    Canvas(size).drawBitmap(
                        bitmap,
                        -it.left.toFloat(),
                        -it.top.toFloat(),
                        Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)
                    )
                    return size
                }
            }
        }

        @JvmStatic
        fun renderCalendarIcon(type: Int, context: Context, container: ViewGroup?): Bitmap {
            // Type 2 gives a 62x152 dp icon, type 8 a 152 dp square and any other type 150x64 dp,
            // each with its own layout.
            val (width, height, layout) = when (type) {
                2 -> {
                    Triple(
                        FeatureFlags.dpToPx(62.0f, context.resources.displayMetrics),
                        FeatureFlags.dpToPx(152.0f, context.resources.displayMetrics),
                        R.layout.calendar_day_1x2_icon
                    )
                }
                8 -> {
                    FeatureFlags.dpToPx(152.0f, context.resources.displayMetrics).let {
                        Triple(it, it, R.layout.calendar_day_2x2_icon)
                    }
                }
                else -> {
                    Triple(
                        FeatureFlags.dpToPx(150.0f, context.resources.displayMetrics),
                        FeatureFlags.dpToPx(64.0f, context.resources.displayMetrics),
                        R.layout.calendar_day_2x1_icon
                    )
                }
            }
            // Views that a layout lacks come back null and are skipped by the safe calls below.
            val view = LayoutInflater.from(context).inflate(layout, container, false)
            val monthDay = view.findViewById<TextView>(R.id.calendar_month_day)
            val weekDay = view.findViewById<TextView>(R.id.calendar_week_day)
            val yearWeek = view.findViewById<TextView>(R.id.calendar_year_week)
            val calendar = Calendar.getInstance()
            // In DAY_OF_WEEK, 1 is Sunday.
            val monthDayText = calendar[Calendar.DAY_OF_MONTH].toString()
            monthDay?.text = monthDayText
            weekDay?.text = calendar[Calendar.DAY_OF_WEEK].toString().run {
                // Maps 1 to 7 onto short day names, and any other value keeps its number.
                when (this) {
                    "1" -> {
                        "Sun"
                    }
                    "2" -> {
                        "Mon"
                    }
                    "3" -> {
                        "Tues"
                    }
                    "4" -> {
                        "Wed"
                    }
                    "5" -> {
                        "Thur"
                    }
                    "6" -> {
                        "Fri"
                    }
                    "7" -> {
                        "Sat"
                    }
                    else -> {
                        this
                    }
                }
            }
            // Type 8 shows the week as an ordinal, so week 23 gives 23rd Week; other types show
            // Week 23.
            yearWeek?.text = if (type == 8) {
                "${calendar[Calendar.WEEK_OF_YEAR]}${ordinalSuffix(calendar[Calendar.WEEK_OF_YEAR])} Week"
            } else {
                "Week ${calendar[Calendar.WEEK_OF_YEAR]}"
            }
            // Measures at the exact pixel size picked above and lays out at the origin, so a view
            // that is never attached can still be drawn; the returned bitmap is the view's own
            // drawing cache.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            view.buildDrawingCache()
            return view.drawingCache
        }

        private fun ordinalSuffix(n: Int): String {
            // 11 to 13 are checked before the last-digit rule, so 12 gives th, 22 gives nd and 113
            // gives th.
            if (n % 100 in 11..13) return "th"
            return when (n % 10) {
                1 -> "st"
                2 -> "nd"
                3 -> "rd"
                else -> "th"
            }
        }

        fun toProtocolNames(protocols: List<HttpVersion>): List<String> {
            // HTTP_1_0 is dropped by identity, and the rest become their protocol strings through
            // toString.
            return protocols.filter { it !== HttpVersion.HTTP_1_0 }.map { it.toString() }
        }

        // Each protocol name is written as a length byte followed by its UTF-8 text.
        fun encodeProtocols(protocols: List<HttpVersion>): ByteArray {
            return Buffer2().also {
                // For HTTP_1_1 and HTTP_2 this yields 8, http/1.1, 2, h2, which is twelve bytes;
                // writeByte keeps only the low eight bits of the length.
                toProtocolNames(protocols).forEach { protocol ->
                    it.writeByte(protocol.length)
                    it.writeUtf8(protocol)
                }
            }.let { it.readByteArray(it.size()) }
        }

        fun isDalvik(): Boolean {
            // A missing property gives null, which compares unequal, so the result is false.
            return "Dalvik" == System.getProperty("java.vm.name")
        }
    }

    override fun provideSummary(preference: Preference): CharSequence? {
        // The not_set string is returned until an entry is chosen. The
        // preference must be a ListPreference or the cast throws.
        val entry = (preference as ListPreference).entry
        val defaultText = if (TextUtils.isEmpty(entry)) {
            preference.context.getString(R.string.not_set)
        } else {
            entry
        }
        return defaultText
    }

    override fun applyAdapt(target: Any?, activity: Activity?) {
        // Cancels AutoSize adaptation for the activity instead of adapting it, whatever the target
        // is.
        AutoSize.cancelAdapt(activity)
    }

    override fun handleEvent(id: Int, source: Any?) {
    }

    override fun createEmptyData(): Any {
        // Each call returns a new EmptyData.
        return EmptyData()
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Type 10 clears all padding, and every other type pads the view for the system bars.
        when (type) {
            10 -> {
                view.setPadding(0, 0, 0, 0)
            }
            else -> {
                insets.run {
                    // In WindowInsetsCompat.Type, 1 is status bars, 128 is display cutout and 2 is
                    // navigation bars.
                    val statusInsets = this.getInsets(1)
                    val cutoutInsets = this.getInsets(128)
                    val navInsets = this.getInsets(2)
                    // Top padding takes the larger of status bar and cutout, so a 24 px status bar
                    // under an 80 px cutout gives 80; sides and bottom come from the navigation
                    // bar.
                    view.setPadding(
                        navInsets.left,
                        statusInsets.top.coerceAtLeast(cutoutInsets.top),
                        navInsets.right,
                        navInsets.bottom
                    )
                }
            }
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

    override fun onSuccess() {
    }

    override fun updateDigest(messageDigest: ByteArray?, source: Any?, algorithm: MessageDigest?) {
    }

    override fun onError(e: Throwable?) {
        // Logs the throwable with its stack trace under the IconPackConfig tag, with no retry.
        Log.e("IconPackConfig", "migrateOldDataToBean: 迁移失败", e)
    }
}
