/*
 * Renders a home-screen style widget inside a FrameLayout from a JSON layer description.
 * setAppWidget stores the id and resolves a type, loadConfig reads and parses the matching
 * layer_cfg.json (or the built-in tempCfg) into mClockFreeStyleBean, and rebuildWidgets inflates
 * one root view per layer into mWidgetContainer. Each child is styled by applyViewInfo, which
 * pulls fonts, images and SVGs from the config directory, assets or drawable resources through
 * loadBgDrawable. onMeasure turns layer and view positions, given in grid cells of span times 15,
 * into pixel sizes, margins and fitted text sizes, reading the tag that rebuildWidgets put on
 * every view in widgetViews. Battery, media-session and config-event listeners are hooked up on
 * attach and removed on detach, and feed live values into the views that rebuildWidgets recorded
 * in fields.
 */
package com.welrovan.cmnwidgetsdk

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.graphics.drawable.StateListDrawable
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.BatteryManager
import android.os.Environment
import android.os.StatFs
import android.text.TextPaint
import android.text.format.DateFormat
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AnalogClock
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.collection.widgetbox.widgets.NotificationMonitorService
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleBean
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleLayerBean
import com.welrovan.cmnwidgetsdk.view.ShapeSvgView
import com.lib.request.PrefUtils
import com.lib.request.Request
import com.lib.widgetbox.clockcalenderwidget.data.ViewInfo
import com.lib.widgetbox.clockcalenderwidget.data.ViewPosition
import com.norsalix.launcher.cool.R
import com.weather.widget.CustomInspectLiuDigitalClock
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Field
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Calendar
import kotlin.math.min
import unnamed.ActiveSessionsListener
import unnamed.AnalogClockLayoutBinding
import unnamed.AppUtils
import unnamed.BgDownloadCallback
import unnamed.BindingErrors
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import unnamed.ConfigEventBus
import unnamed.DirectionNames
import androidx.lifecycle.LiveData
import unnamed.FeatureFlags
import unnamed.FileUtils
import unnamed.ForceStateListener
import unnamed.FreeStyleView
import unnamed.MathUtils
import unnamed.MediaControllerCallback
import unnamed.MultiActionClickListener
import androidx.lifecycle.MutableLiveData
import unnamed.ReceiverCompat
import unnamed.SpanSize
import unnamed.SwitchObserver
import unnamed.TextClockLayoutBinding
import unnamed.ViewClickListener
import unnamed.ViewLookup
import unnamed.WallpaperConfigUtils
import unnamed.WidgetConfigStore

@SuppressLint("DiscouragedApi", "PrivateApi")
class ComposeWidgetView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet?, defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {
    private val logTag = "ComposeWidgetView"

    /**
     * Writable backing for spanLiveData. loadConfig stores a SpanSize here only when the span
     * differs from the current value, so observers of spanLiveData are notified once per real
     * change. LiveData.setValue must be called on the main thread, so loadConfig must run there
     * too.
     */
    private val spanLiveDataStore = MutableLiveData<Any?>()
    val spanLiveData: LiveData<Any?> = spanLiveDataStore

    /**
     * Icons whose view_id starts with battery_list_icon, gathered by the battery layer in
     * rebuildWidgets. updateBatteryVisibility shows a leading share of them that matches the
     * battery level. The list is cleared at every rebuild.
     */
    private val batteryListIcons = ArrayList<ImageView>()

    /**
     * Every layer root and styled child from the last rebuildWidgets call. onMeasure walks this
     * list and reads each view's tag (a ClockFreeStyleLayerBean or a ViewInfo) to size and place
     * it, so a view left out of it keeps its inflated size.
     */
    private val widgetViews = ArrayList<View>()

    /**
     * Scratch paint that onMeasure shrinks step by step to find a text size that fits a positioned
     * TextView's height, before applying the result once in pixels.
     */
    private val textPaint = TextPaint()

    /**
     * Name passed to resolveCacheFile to get the directory where backgrounds named by bg_url are
     * downloaded.
     */
    val cacheBgDir: String = "cache_bg_dir"

    /**
     * Pool of bitmaps from which onWindowVisibilityChanged picks one at random for refreshView
     * whenever the window becomes visible. An empty list disables the switch.
     */
    var changeBgs: List<Bitmap> = ArrayList()

    // 电量变化时刷新电量相关视图
    private val batteryReceiver = object : BroadcastReceiver() {
        // The level is multiplied by 100 because ClipDrawable levels run from 0 to 10000, so a
        // level of 42 clips the battery image to 4200/10000 of its size. A missing extra counts as
        // 100.
        override fun onReceive(context: Context, intent: Intent) {
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 100)
            batteryTextView?.let { MathUtils.setTextWithUnit(level, "%", it) }
            (batteryClipView?.drawable as? ClipDrawable)?.setLevel(level * 100)
            // The icon row re-reads the sticky battery intent itself rather than taking the level
            // received here.
            updateBatteryVisibility()
        }
    }

    /**
     * Byte counts written by getStorageSize as a side effect each time it formats storage text.
     * Both stay 0 until then.
     */
    var usedStorage = 0L
    var totalStorage = 0L

    /**
     * Controller whose updates currently drive songTv, singerTv and musicButton. It is set by
     * bindMediaController and cleared by unregisterMediaCallbacks.
     */
    var mediaController: MediaController? = null
    /**
     * A single callback object reused across controllers. bindMediaController unregisters it from
     * the old controller before registering it on the new one, so it stays attached to one
     * controller at a time.
     */
    var mediaCallback: MediaControllerCallback? = null

    /**
     * Created lazily by bindMediaSession and kept for reuse, so the same instance can be removed
     * from MediaSessionManager before it is added again.
     */
    var activeSessionsListener: ActiveSessionsListener? = null
    /**
     * Observer added with observeForever in onAttachedToWindow. Such observers ignore lifecycles,
     * so onDetachedFromWindow must remove it or ConfigEventBus would keep this view reachable.
     */
    var widgetApplyObserver: SwitchObserver? = null

    /**
     * Inner container from widget_sdk_widget_container. rebuildWidgets empties it and adds one
     * root per layer, and onMeasure forces it to the computed target size.
     */
    lateinit var mWidgetContainer: FrameLayout

    /**
     * Most recent FreeStyleView added by a free_style layer.
     */
    var freeStyleWidgetView: FreeStyleView? = null

    /**
     * TextView whose text token was battery_level. The battery receiver rewrites its text on each
     * broadcast.
     */
    var batteryTextView: TextView? = null
    /**
     * ImageView of the last battery_clip entry. The receiver updates its level only when it holds
     * a ClipDrawable.
     */
    var batteryClipView: ImageView? = null
    var galleryView: ImageView? = null
    /**
     * Set by a music_play entry. onAttachedToWindow binds the media session only when this is
     * non-null, and bindMediaController toggles its selected state with playback.
     */
    var musicButton: ImageView? = null
    /**
     * Last ImageView that had a bg_url. It is the target of the random background switch in
     * onWindowVisibilityChanged.
     */
    var refreshView: ImageView? = null
    /**
     * Filled from artist metadata by bindMediaController; songTv takes the title.
     */
    var singerTv: TextView? = null
    var songTv: TextView? = null

    /**
     * Number of grid cells across the widget. loadConfig sets it to span_x times 15, so a span of
     * 4 gives 60 cells, and onMeasure divides the target width by it to get one cell's width. The
     * default of 30 matches a span of 2.
     */
    var spanXCell = 30.0F
    var spanYCell = 30.0F

    private var textOptions: List<String>? = null

    /**
     * Must be set before loadConfig runs, because the category preference key, the saved
     * free_style config and the gallery cache folder all use it. setAppWidget sets it in that
     * order.
     */
    @JvmField var widgetId = 0

    /**
     * Folder under assets that loadBgDrawable looks in; set by loadConfig.
     */
    var widgetType: String? = null
    /**
     * Read by loadConfig from shared preferences. When non-empty, resolveCacheFile first looks for
     * files in that category's config directory.
     */
    var widgetCategory: String? = null

    /**
     * Runs before any config is loaded, so the container stays empty until setAppWidget or
     * loadConfig triggers rebuildWidgets.
     */
    init {
        // Inflate widget_sdk_widget_container.xml into this view
        LayoutInflater.from(context).inflate(R.layout.widget_sdk_widget_container, this)
        // find the inflated container
        mWidgetContainer = findViewById(R.id.widget_container)!!
    }

    /**
     * Passing a null receiver only reads the sticky ACTION_BATTERY_CHANGED intent and registers
     * nothing. 100 is returned when there is no intent or no level.
     */
    private fun getBatteryLevel(): Int {
        val intent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        return intent?.getIntExtra(BatteryManager.EXTRA_LEVEL, 100) ?: 100
    }

    /**
     * Returns the next system alarm's trigger time in 24-hour form; for example, a trigger at 7:05
     * in the morning gives "07:05". The result is empty when FeatureFlags.hasNextAlarmApi is false
     * or no alarm is set.
     */
    private fun getLatestAlarm(): String {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (FeatureFlags.hasNextAlarmApi) {
            val nextAlarmClock = alarmManager.nextAlarmClock
            return if (nextAlarmClock != null) {
                val calendar = Calendar.getInstance()
                calendar.setTimeInMillis(nextAlarmClock.getTriggerTime())
                val dateFormat = DateFormat.format("HH:mm", calendar)
                dateFormat.toString()
            } else {
                ""
            }
        } else return ""
    }

    /**
     * Reads total memory from the first /proc/meminfo line and converts it from kB to bytes. It
     * then subtracts the available memory reported by ActivityManager and formats the difference
     * in GB with one decimal. For example, 8,000,000 kB total is 8,192,000,000 bytes; with
     * 3,000,000,000 bytes available, 5,192,000,000 / 1024³ ≈ 4.84, which gives "4.8GB".
     */
    private fun getRamSize(): String {
        var totalSize = 0L
        try {
            val reader = BufferedReader(FileReader("/proc/meminfo"), 8192)
            // The first line has the form label, number, unit, so after splitting on whitespace
            // index 1 is the kB count. An IOException leaves totalSize at 0.
            totalSize = reader.readLine().split("\\s+".toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray()[1].toInt() * 1024L
            reader.close()
        } catch (e: IOException) {
        }
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)

        var avilableSize = totalSize - memoryInfo.availMem


        return (DecimalFormat("###0.0").format(avilableSize / 1024.0 / 1024 / 1024) + "GB")

    }

    /**
     * Reads block counts for external storage, stores total and used bytes in the fields, and
     * returns free and total space in whole GiB as "free/total" with a G suffix. Integer division
     * truncates, so 27.9 GiB free of 128 GiB shows "27G/128G". Any failure yields an empty string.
     */
    private fun getStorageSize(): String {
        try {
            val rootPath = Environment.getExternalStorageDirectory().path
            val statFs = StatFs(rootPath)
            val availableBlocks = statFs.availableBlocks.toLong()
            val totalBlocks = statFs.blockCountLong
            val size = statFs.blockSizeLong

            totalStorage = totalBlocks * size
            usedStorage = (totalBlocks - availableBlocks) * size

            val nf: NumberFormat = DecimalFormat("###G")
            return nf.format((this.totalStorage - this.usedStorage) / 1024 / 1024 / 1024) + "/" + nf.format(
                this.totalStorage / 1024 / 1024 / 1024
            )
        } catch (e: Throwable) {
            return ""
        }
    }

    /**
     * Share of the day already elapsed, truncated to a whole percent. At 18:30 the minute count is
     * 1110, and 1110 / 1440 ≈ 0.771 gives 77 before DirectionNames.appendUnit adds "%".
     */
    private fun getTodayLength(): String {
        val minutes =
            Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 60 + Calendar.getInstance()
                .get(Calendar.MINUTE)
        val dayLen = minutes.toFloat() / (24 * 60)
        return DirectionNames.appendUnit((100 * dayLen).toInt(), "%")
    }

    fun getTitle(): String = ""

    /**
     * Shows a leading run of the battery icons and hides the rest. Each icon stands for 100 /
     * count percent, and icons whose index is below level / share + 1 are visible. With 5 icons
     * the share is 20, so at 45% 45 / 20 + 1 = 3 icons show; at 0% one icon still shows and at
     * 100% all five do. Hidden icons use INVISIBLE so they keep their layout space.
     */
    fun updateBatteryVisibility() {
        val t = batteryListIcons.filterNotNull()
        if (t.isNotEmpty()) {
            val level = getBatteryLevel()
            val share = 100 / t.size
            for ((i, icon) in t.withIndex()) {
                if (i < level / share + 1) {
                    icon.visibility = View.VISIBLE
                } else {
                    icon.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Wires the play button, then attaches to media sessions. This needs
     * FeatureFlags.hasMediaSessionApi and an enabled notification listener, because
     * getActiveSessions only answers for an enabled listener component, here
     * NotificationMonitorService. Any exception from the session manager is swallowed and the
     * views stay unbound.
     */
    fun bindMediaSession() {
        var music = FeatureFlags.hasMediaSessionApi
        if (music) {
            val r = musicButton
            r?.setOnClickListener(
                ViewClickListener(
                    0, r, this
                )
            )
        }

        // The click listener is set even when the rest is skipped, so the button stays clickable
        // without notification access.
        if (!music || !AppUtils.isNotificationListenerEnabled(getContext())) {
            return
        }

        val msm =
            getContext().getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager?
                ?: return



        try {
            val controllers =
                msm.getActiveSessions(ComponentName(getContext(), NotificationMonitorService::class.java))

            if (music) {
                if (activeSessionsListener == null) activeSessionsListener =
                    ActiveSessionsListener(this)
                // Removing before adding keeps a single registration when this runs both from
                // rebuildWidgets and from onAttachedToWindow.
                msm.removeOnActiveSessionsChangedListener(activeSessionsListener!!)
                msm.addOnActiveSessionsChangedListener(
                    activeSessionsListener!!, ComponentName(getContext(), NotificationMonitorService::class.java)
                )
            }

            for (controller in controllers) {
                val metaData = controller.metadata
                if (metaData != null) {
                    metaData.getString(MediaMetadata.METADATA_KEY_TITLE)
                }
                val playbackState = controller.playbackState
                if (playbackState != null) {
                    playbackState.state
                }
            }
            // Only the first active session drives the views; later session changes arrive through
            // activeSessionsListener.
            controllers.firstOrNull()?.let { bindMediaController(it) }
        } catch (e: Throwable) {
        }
    }

    /**
     * Resolves a background name to a drawable by trying three sources in order: the first file in
     * path whose name starts with bgS, the asset widgetType/bgS, and a drawable resource named by
     * the part before the first dot. Each step that fails falls through, and a transparent
     * ColorDrawable is returned when nothing matches.
     */
    fun loadBgDrawable(path: File, bgS: String): Drawable {
        // Only letters, digits, underscore, dot and hyphen are accepted, so a name containing a
        // path separator never reaches the prefix match or the asset path.
        if (bgS.isEmpty() || !bgS.matches(Regex("[a-zA-Z0-9_\\.-]+"))) {
            Log.e("getBgDrawable", "Invalid bg parameter: $bgS")
            return ColorDrawable(Color.TRANSPARENT)
        }
        var drawable: Drawable? = null
        try {
            val variousList = path.listFiles()
            var findTarget: File? = null
            variousList?.let {
                for (file in it) {
                    if (file.name.startsWith(bgS)) {
                        findTarget = file
                        break
                    }
                }
            }
            // 通过 file 路径解码 drawable
            drawable = Drawable.createFromPath(findTarget?.absolutePath)
            if (drawable is BitmapDrawable) {
                // 仅用于比对尺寸
                val bmp = BitmapFactory.decodeFile(findTarget?.absolutePath)
                val bmpDrawableWidth = drawable.bitmap.width
                val decodedWidth = bmp.width
                findTarget.toString()
            }
        } catch (e: Throwable) {
            drawable = null
            Log.e("getBgDrawable", "Failed to create drawable from path: ${e.message}")
        }
        // A decoded file wins over assets and resources. With no matching file the path is null
        // and no drawable is produced, so the search moves on.
        drawable?.let { return it }

        // 解析期望的资源名
        val name = bgS.split(".").firstOrNull().orEmpty()

        // For "clock_dial.png" the resource name is "clock_dial". A name starting with a dot
        // leaves it empty and ends the search.
        if (name.isEmpty()) {
            Log.e("getBgDrawable", "Invalid drawable name: $bgS")
            return ColorDrawable(Color.TRANSPARENT)
        }

        // 尝试从 assets 加载（widgetType + "/" + bgS）
        var assetsDrawable: BitmapDrawable? = null
        // For widgetType "analog" and bgS "dial_1" the asset path is "analog/dial_1.png". A name
        // that already has an extension is used as given.
        var assetPath = "${widgetType}/${bgS}"
        if (!assetPath.contains(".")) {
            assetPath = "$assetPath.png"
        }

        try {
            val am = context.assets
            assetsDrawable = BitmapDrawable(BitmapFactory.decodeStream(am.open(assetPath)))
        } catch (e: Exception) {
            // ignore and continue to other fallbacks
        }
        assetsDrawable.toString()
        assetsDrawable?.let { return it }

        // drawable 资源 id 查找
        val drawableId = resources.getIdentifier(name, "drawable", context.packageName)
        // getIdentifier returns 0 when no drawable of that name exists in this package.
        if (drawableId == 0) {
            return ColorDrawable(Color.TRANSPARENT)
        }

        // 从系统 drawable 加载并返回，异常时返回透明
        var resDrawable: Drawable? = null
        try {
            resDrawable = resources.getDrawable(drawableId, null)
        } catch (e: Throwable) {
            Log.e("getBgDrawable", "Failed to get drawable resource: ${e.message}")
            resDrawable = null
        }

        return resDrawable ?: ColorDrawable(Color.TRANSPARENT)
    }

    /**
     * Picks the file or directory named fileName under the current category's config directory
     * when it exists, and otherwise the default file cache location from PrefUtils. Both
     * loadLayerConfig and the bg_url download go through it.
     */
    fun resolveCacheFile(context: Context, fileName: String): File {
        // 优先使用 widgetCategory（widget_type 分类）对应的配置目录
        val category = this.widgetCategory
        if (!category.isNullOrEmpty()) {
            val file = PrefUtils.getWidgetConfig(context, category, fileName)
            if (file.exists()) {
                return file
            }
        }
        // 回退到默认缓存目录
        return PrefUtils.getFileCache(context, fileName)
    }

    /**
     * Maps a view_type string to its child layout and tag. The view is inflated with this view as
     * the layout-params source but not attached, so callers must add it to a parent themselves. An
     * unknown type returns null and the caller skips that entry.
     */
    fun createChildView(viewType: String, inflater: LayoutInflater): View? {

        when (viewType) {
            "TextView" -> {
                return (inflater.inflate(R.layout.widget_sdk_custom_widget_text_view_child, this, false) as TextView)
                    .also { it.tag = "text_view" }
            }

            "MarqueeTextView" -> {
                return (inflater.inflate(
                    R.layout.widget_sdk_custom_widget_marquee_text_view_child, this, false
                ) as MarqueeTextView).also { it.tag = "text_view" }
            }

            "ImageView" -> {
                return (inflater.inflate(R.layout.widget_sdk_custom_widget_image_view_child, this, false) as ImageView)
                    .also { it.tag = "text_view" }

            }

            "ShapeSvgView" -> {
                return (inflater.inflate(R.layout.widget_sdk_custom_widget_shape_svg_view_child, this, false) as ShapeSvgView)
                    .also { it.tag = "shape_svg_view" }
            }

            "ShapeImageView" -> {
                return (inflater.inflate(R.layout.widget_sdk_custom_widget_shape_image_view_child, this, false) as ShapeableImageView)
                    .also { it.tag = "text_view" }
            }

            "TextClock" -> {
                return (inflater.inflate(R.layout.widget_sdk_custom_widget_text_clock_child, this, false) as TextClock)
                    .also { it.tag = "text_clock" }
            }

            else -> return null
        }
    }

    // 查找必需的子视图，缺失时报错
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> requireView(id: Int, root: View): T? {
        // Returns null after reporting through BindingErrors when the id is absent. Callers in
        // rebuildWidgets follow it with ?: return, which leaves rebuildWidgets entirely, not just
        // the current layer.
        val child = ViewLookup.findChildView(id, root) as? T
        if (child == null) {
            BindingErrors.report("Missing required view with ID: ${root.resources.getResourceName(id)}")
        }
        return child
    }

    // 通用的 LayoutParams 配置
    private fun applyConstraintPosition(view: View, position: ViewPosition) {
        (view.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Pinning all four sides to the parent lets the biases place the view. x and y act as
            // fractions, so x 0.25 puts a quarter of the free width to the left. The cast needs
            // the view to sit in a ConstraintLayout already, so this must run after addView.
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID

            verticalBias = position.y.toFloat()
            horizontalBias = position.x.toFloat()
            dimensionRatio = position.dim_ratio

            // Width and height above 0 and up to 1 become a share of the parent, so 0.5 makes the
            // view half as wide. Other values keep the inflated size here. onMeasure later
            // rewrites size and placement from the same position in cell units.
            if (position.width > 0.0 && position.width <= 1.0) {
                width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                matchConstraintPercentWidth = position.width.toFloat()
            }
            if (position.height > 0.0 && position.height <= 1.0) {
                height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                matchConstraintPercentHeight = position.height.toFloat()
            }
        }
    }

    /**
     * Discards the previous build, then creates views for each layer of mClockFreeStyleBean in
     * order. Tracked views and media callbacks are reset first, so receivers and callbacks stop
     * pointing at views about to be removed. Every layer root is tagged with its
     * ClockFreeStyleLayerBean and every configured child with its ViewInfo, and all go into
     * widgetViews for onMeasure. Layer types not listed are ignored.
     */
    fun rebuildWidgets() {


        widgetViews.clear()
        batteryClipView = null
        batteryTextView = null
        batteryListIcons.clear()
        unregisterMediaCallbacks()
        musicButton = null
        singerTv = null
        songTv = null
        mWidgetContainer.removeAllViews()

        mClockFreeStyleBean?.layer?.forEach { layerBean ->
            // 统一获取配置目录（局部变量用于传递）
            val cacheFile = resolveCacheFile(context, mClockFreeStyleBean!!.name)

            when (layerBean.type) {
                "text_clock_1" -> {
                    val textClockLayout = LayoutInflater.from(context)
                        .inflate(R.layout.widget_sdk_clock_free_style_text_clock_layout, this, false)
                    // A missing view ends the whole rebuild through a non-local return, because
                    // forEach is inline; layers after this one are not built.
                    requireView<ImageView>(R.id.text_clock_bg, textClockLayout) ?: return
                    requireView<TextClock>(R.id.text_clock_date, textClockLayout) ?: return
                    requireView<ImageView>(R.id.text_clock_fg, textClockLayout) ?: return
                    requireView<TextClock>(R.id.text_clock_time, textClockLayout) ?: return
                    val rootLayout = textClockLayout as ConstraintLayout
                    rootLayout.tag = layerBean
                    widgetViews.add(rootLayout)
                    mWidgetContainer.addView(rootLayout)
                    // View ids are looked up by name at run time, and a name without a matching id
                    // gives 0 and is skipped. One try block covers the loop, so an exception drops
                    // the remaining entries of this layer only.
                    try {
                        layerBean.views?.forEach { viewInfo ->
                            val viewId =
                                resources.getIdentifier(viewInfo.view_id, "id", context.packageName)
                            if (viewId > 0) {
                                rootLayout.findViewById<View>(viewId)?.let { applyViewInfo(viewInfo, it, cacheFile) }
                            }
                        }
                    } catch (e: Throwable) {
                    }
                }

                "free_style" -> {
                    if (freeStyleWidgetView != null) {
                        mWidgetContainer.removeView(freeStyleWidgetView)
                    }
                    // The entire config is stored as JSON under widgetId before the FreeStyleView
                    // is constructed with that same id.
                    WidgetConfigStore.saveLayerConfig(context, widgetId, Gson().toJson(mClockFreeStyleBean))
                    val freeStyleView = FreeStyleView(context, widgetId)
                    freeStyleView.tag = layerBean
                    widgetViews.add(freeStyleView)
                    freeStyleWidgetView = freeStyleView
                    mWidgetContainer.addView(freeStyleWidgetView)
                }

                "analog_clock_1" -> {
                    // Inflates a data-binding layout with two AnalogClock views. The view_id of
                    // each entry routes its image to the dial or a hand of the first or second
                    // clock.
                    val layoutInflater = LayoutInflater.from(context)
                    val clockBinding = DataBindingUtil.inflate<ViewDataBinding>(
                        layoutInflater, R.layout.widget_sdk_clock_widget_layout, this, false
                    ) as AnalogClockLayoutBinding
                    val dv = clockBinding.root
                    val ac = clockBinding.analogClock
                    val ac2 = clockBinding.analogClock2
                    if (dv.parent == null) {
                        dv.tag = layerBean
                        widgetViews.add(dv)
                        mWidgetContainer.addView(dv)
                    }
                    try {
                        layerBean.views?.forEach { viewInfo ->
                            val viewId =
                                resources.getIdentifier(viewInfo.view_id, "id", context.packageName)
                            if (viewId > 0) {
                                dv.findViewById<View>(viewId)?.let { applyViewInfo(viewInfo, it, cacheFile) }
                            }

                            // 为所有配置的视图加载 bg
                            var bgDrawable = loadBgDrawable(cacheFile, viewInfo.bg)
                            // 宽度不足 600 的位图放大到 600x600
                            if (bgDrawable is BitmapDrawable) {
                                val bw = bgDrawable.bitmap.width
                                // Scaling ignores aspect ratio, so a 300×450 hand image becomes
                                // 600×600.
                                if (bw < 600) {

                                    val bmp = bgDrawable.bitmap
                                    val scaledWidth = 600
                                    val scaledHeight = 600
                                    val scaledBitmap = Bitmap.createScaledBitmap(bmp, scaledWidth, scaledHeight, true)
                                    bgDrawable = BitmapDrawable(scaledBitmap)
                                }
                            }

                            viewInfo.role_color
                            viewInfo.view_id
                            viewInfo.bg
                            bgDrawable.toString()

                            // 按 view_id 设置表盘和指针
                            when (viewInfo.view_id) {
                                "dial_1" -> setDial(ac, bgDrawable)
                                "hour_1" -> setHourHand(ac, bgDrawable)
                                "minute_1" -> setMinuteHand(ac, bgDrawable)
                                "second_1" -> setSecondHand(ac, bgDrawable)
                                "dial_2" -> setDial(ac2, bgDrawable)
                                "hour_2" -> setHourHand(ac2, bgDrawable)
                                "minute_2" -> setMinuteHand(ac2, bgDrawable)
                                "second_2" -> setSecondHand(ac2, bgDrawable)
                            }
                        }
                    } catch (e: Exception) {

                    }
                }

                "weather_widget_1" -> {
                    // Children are created from view_type rather than found in a layout. Each gets
                    // the id named by view_id (0 when none) and is added to the clock view.
                    // initViews is called only after every child has been added and styled.
                    val inflater = LayoutInflater.from(context)
                    val clock_weather_widget = CustomInspectLiuDigitalClock(context)
                    clock_weather_widget.tag = layerBean
                    widgetViews.add(clock_weather_widget)
                    mWidgetContainer.addView(clock_weather_widget)
                    layerBean.views?.forEach { viewInfo ->
                        var viewId = if (viewInfo.view_id.isNotEmpty()) {
                            resources.getIdentifier(viewInfo.view_id, "id", context.packageName)
                        } else 0

                        var view = if (viewInfo.view_type.isNotEmpty()) {
                            createChildView(viewInfo.view_type, inflater)
                        } else null
                        if (view != null) {
                            view.id = viewId
                            // Styled before it has a parent, so the gravity constraints in
                            // applyViewInfo, which need a ConstraintLayout parent, are skipped;
                            // placement comes from applyConstraintPosition instead.
                            applyViewInfo(viewInfo, view, cacheFile)
                            widgetViews.add(view)
                            view.tag = viewInfo
                            clock_weather_widget.addView(view)
                            if (view is ImageView) {
                                // CENTER_INSIDE replaces whatever scale type the child layout set.
                                view.scaleType = ImageView.ScaleType.CENTER_INSIDE

                            }

                            // Called after addView because a ConstraintLayout parent replaces the
                            // inflated params with its own LayoutParams type, which
                            // applyConstraintPosition casts to.
                            if (view.parent is ConstraintLayout && viewInfo.position != null) {
                                applyConstraintPosition(view, viewInfo.position!!)
                            }
                        }
                    }
                    clock_weather_widget.initViews()
                }

                "battery_widget_1" -> {
                    // Uses the shared text-clock layout. An entry first names an existing view by
                    // view_id, and only when none is found is a new one built from view_type.
                    val inflater = LayoutInflater.from(context)
                    val binding = DataBindingUtil.inflate<ViewDataBinding>(
                        inflater, R.layout.widget_sdk_custom_text_clock_layout, this, false
                    ) as TextClockLayoutBinding
                    val contentView = binding.root
                    if (contentView.parent == null) {
                        contentView.tag = layerBean
                        widgetViews.add(contentView)
                        mWidgetContainer.addView(contentView)
                    }
                    layerBean.views?.forEach { viewInfo ->
                        var view: View? =
                            if (viewInfo.view_id.isNotEmpty()) {
                                resources.getIdentifier(viewInfo.view_id, "id", context.packageName)
                                    .takeIf { it > 0 }?.let { contentView.findViewById(it) }
                            } else null
                        if (viewInfo.view_type.isNotEmpty() && view == null) {
                            view = createChildView(viewInfo.view_type, inflater)
                        }
                        if (view != null) {
                            // applyViewInfo runs before the clip is built, so the clip wraps the
                            // image that bg has just set.
                            applyViewInfo(viewInfo, view, cacheFile)
                            widgetViews.add(view)
                            view.tag = viewInfo
                            (contentView as ViewGroup).addView(view)

                            if (view.parent is ConstraintLayout && viewInfo.position != null) {
                                applyConstraintPosition(view, viewInfo.position!!)
                            }

                            when {
                                // A battery_clip id wraps the current image in a ClipDrawable
                                // whose side follows the id suffix; for
                                // battery_clip_vertical_bottom at 30%, only the bottom 30% shows.
                                // Other ids with this prefix keep the plain drawable, which the
                                // receiver then leaves alone because it only updates
                                // ClipDrawables.
                                viewInfo.view_id.startsWith("battery_clip") -> {
                                    val iv = view as ImageView
                                    batteryClipView = iv
                                    val level = getBatteryLevel()
                                    val baseDrawable = iv.drawable
                                    val clipDrawable: Drawable? = when (viewInfo.view_id) {
                                        "battery_clip_horizontal_left" -> ClipDrawable(baseDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL)
                                        "battery_clip_horizontal_right" -> ClipDrawable(baseDrawable, Gravity.RIGHT, ClipDrawable.HORIZONTAL)
                                        "battery_clip_vertical_top" -> ClipDrawable(baseDrawable, Gravity.TOP, ClipDrawable.VERTICAL)
                                        "battery_clip_vertical_bottom" -> ClipDrawable(baseDrawable, Gravity.BOTTOM, ClipDrawable.VERTICAL)
                                        else -> baseDrawable
                                    }
                                    if (clipDrawable is ClipDrawable) {
                                        clipDrawable.setLevel(level * 100)
                                        iv.setImageDrawable(clipDrawable)
                                    }
                                }

                                viewInfo.view_id.startsWith("battery_list_icon") -> {
                                    batteryListIcons.add(view as ImageView)
                                }
                            }
                        }
                        // Runs after every entry, so the icon row is redistributed each time
                        // another icon joins; the final pass uses the complete list.
                        updateBatteryVisibility()
                    }
                }

                "simple_calendar_1_type" -> {
                    layerBean.type
                    val inflater = LayoutInflater.from(context)
                    val calendarLayout = inflater.inflate(R.layout.lib_simple_calendar_layout, this, false)

                    val lv1 = requireView<TextView>(R.id.week_1, calendarLayout) ?: return
                    val lv1s = requireView<ImageView>(R.id.week_1_select, calendarLayout) ?: return
                    val lv2 = requireView<TextView>(R.id.week_2, calendarLayout) ?: return
                    val lv2s = requireView<ImageView>(R.id.week_2_select, calendarLayout) ?: return
                    val lv3 = requireView<TextView>(R.id.week_3, calendarLayout) ?: return
                    val lv3s = requireView<ImageView>(R.id.week_3_select, calendarLayout) ?: return
                    val lv4 = requireView<TextView>(R.id.week_4, calendarLayout) ?: return
                    val lv4s = requireView<ImageView>(R.id.week_4_select, calendarLayout) ?: return
                    val lv5 = requireView<TextView>(R.id.week_5, calendarLayout) ?: return
                    val lv5s = requireView<ImageView>(R.id.week_5_select, calendarLayout) ?: return
                    val lv6 = requireView<TextView>(R.id.week_6, calendarLayout) ?: return
                    val lv6s = requireView<ImageView>(R.id.week_6_select, calendarLayout) ?: return
                    val lv7 = requireView<TextView>(R.id.week_7, calendarLayout) ?: return
                    val lv7s = requireView<ImageView>(R.id.week_7_select, calendarLayout) ?: return
                    val lv8 = requireView<TextView>(R.id.week_day_1, calendarLayout) ?: return
                    val lv9 = requireView<TextView>(R.id.week_day_2, calendarLayout) ?: return
                    val lv10 = requireView<TextView>(R.id.week_day_3, calendarLayout) ?: return
                    val lv11 = requireView<TextView>(R.id.week_day_4, calendarLayout) ?: return
                    val lv12 = requireView<TextView>(R.id.week_day_5, calendarLayout) ?: return
                    val lv13 = requireView<TextView>(R.id.week_day_6, calendarLayout) ?: return
                    val lv14 = requireView<TextView>(R.id.week_day_7, calendarLayout) ?: return
                    val lv15 = requireView<View>(R.id.week_group_1, calendarLayout) ?: return
                    val lv16 = requireView<View>(R.id.week_group_2, calendarLayout) ?: return
                    val lv17 = requireView<View>(R.id.week_group_3, calendarLayout) ?: return
                    val lv18 = requireView<View>(R.id.week_group_4, calendarLayout) ?: return
                    val lv19 = requireView<View>(R.id.week_group_5, calendarLayout) ?: return
                    val lv20 = requireView<View>(R.id.week_group_6, calendarLayout) ?: return
                    val lv21 = requireView<View>(R.id.week_group_7, calendarLayout) ?: return
                    val cl7 = calendarLayout as ConstraintLayout

                    if (calendarLayout.parent == null) {
                        calendarLayout.tag = layerBean
                        widgetViews.add(calendarLayout)
                        mWidgetContainer.addView(calendarLayout)
                    }
                    var weekViewInfo: ViewInfo? = null
                    var dayTextInfo: ViewInfo? = null
                    layerBean.views?.forEach { viewInfo ->
                        var view: View? = if (viewInfo.view_id.isNotEmpty()) {
                            resources.getIdentifier(viewInfo.view_id, "id", context.packageName)
                                .takeIf { it > 0 }?.let {
                                cl7.findViewById(it)
                            }
                        } else null
                        // Captured whether or not the name resolves to a view, so these two ids
                        // act purely as style templates.
                        when (viewInfo.view_id) {
                            "week_info" -> {
                                weekViewInfo = viewInfo
                            }

                            "day_info" -> {
                                dayTextInfo = viewInfo
                            }
                        }
                        if (view != null) {
                            applyViewInfo(viewInfo, view, cacheFile)
                            widgetViews.add(view)
                            view.tag = viewInfo
                            // 添加实际视图到容器中
                            if (view.parent == null) {
                                cl7.addView(view)
                            }
                            if (view.parent is ConstraintLayout && viewInfo.position != null) {
                                applyConstraintPosition(view, viewInfo.position!!)
                            }
                        }
                    }
                    val weekList: List<TextView> = listOf(
                        lv1,
                        lv2,
                        lv3,
                        lv4,
                        lv5,
                        lv6,
                        lv7,
                    )
                    weekViewInfo?.let { weekInfo ->
                        weekList.forEach { view ->
                            applyViewInfo(weekInfo, view, cacheFile)
                            widgetViews.add(view)
                            view.tag = weekInfo
                        }
                    }

                    val dayList: List<TextView> = listOf(
                        lv8,
                        lv9,
                        lv10,
                        lv11,
                        lv12,
                        lv13,
                        lv14,
                    )
                    dayTextInfo?.let { dayInfo ->
                        dayList.forEach { view ->
                            applyViewInfo(dayInfo, view, cacheFile)
                            widgetViews.add(view)
                            view.tag = dayInfo
                        }
                    }
                    val selectList: List<View> = listOf(
                        lv1s,
                        lv2s,
                        lv3s,
                        lv4s,
                        lv5s,
                        lv6s,
                        lv7s,
                    )
                    // Fills the row starting on Sunday. firstColumn is how many days today lies
                    // after Sunday, the calendar is moved back by that many days, and
                    // realFirstColumn gives today's column. On a Wednesday DAY_OF_WEEK is 4, so
                    // the calendar moves back 3 days to Sunday and (4 + 6) % 7 = 3 marks the
                    // fourth column. On a Sunday both values are 0 and no shift happens.
                    try {
                        val timeInMillis = Calendar.getInstance().timeInMillis
                        val calendar2 = Calendar.getInstance()
                        // Sunday == 1
                        val firstColumn = if (calendar2.get(Calendar.DAY_OF_WEEK) > 1) {
                            calendar2.get(Calendar.DAY_OF_WEEK) - 1
                        } else {
                            0
                        }

                        val realFirstColumn = (calendar2.get(Calendar.DAY_OF_WEEK) + 6) % 7
                        if (calendar2.get(Calendar.DAY_OF_WEEK) > 1) {
                            calendar2.timeInMillis = timeInMillis - 24L * 60 * 60 * 1000 * firstColumn
                        }
                        // Each column shows its day of month; only today's column gets a visible
                        // mark, the selected state and bold text.
                        for (index in 0 until dayList.size) {
                            val dayText = dayList[index]
                            val daySelect = selectList[index]
                            dayText.text = calendar2.get(Calendar.DAY_OF_MONTH).toString()
                            if (realFirstColumn == index) {
                                daySelect.visibility = View.VISIBLE
                                dayText.isSelected = true
                                dayText.typeface = Typeface.DEFAULT_BOLD
                                dayText.typeface = Typeface.DEFAULT_BOLD
                            } else {
                                daySelect.visibility = View.INVISIBLE
                                dayText.isSelected = false
                                dayText.typeface = Typeface.DEFAULT
                                weekList[index].typeface = Typeface.DEFAULT
                            }
                            // The step of 86,400,000 ms fits in an Int before it is added to the
                            // Long time.
                            calendar2.timeInMillis += 24 * 60 * 60 * 1000
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                "quote_widget_1",
                "music_widget_1",
                "custom_text_clock_1",
                "gallery_widget_1",
                "custom_widget",
                "countdown_widget_1" -> {
                    layerBean.type
                    val inflater = LayoutInflater.from(context)
                    val binding = DataBindingUtil.inflate<ViewDataBinding>(
                        inflater, R.layout.widget_sdk_custom_text_clock_layout, this, false
                    ) as TextClockLayoutBinding
                    val contentView = binding.root
                    if (contentView.parent == null) {
                        contentView.tag = layerBean
                        widgetViews.add(contentView)
                        mWidgetContainer.addView(contentView)
                    }
                    layerBean.views?.forEach { viewInfo ->
                        var view: View? =
                            if (viewInfo.view_id.isNotEmpty()) {
                                resources.getIdentifier(viewInfo.view_id, "id", context.packageName)
                                    .takeIf { it > 0 }?.let { contentView.findViewById(it) }
                            } else null

                        if (viewInfo.view_type.isNotEmpty() && view == null) {
                            view = createChildView(viewInfo.view_type, inflater)
                        }
                        if (view != null) {
                            // quote_widget_1 的文本固定两行并垂直居中
                            if (view is TextView) {
                                if (layerBean.type == "quote_widget_1") {
                                    val tv = view
                                    tv.setLines(2)
                                    tv.gravity = Gravity.CENTER_VERTICAL
                                }
                            }
                            applyViewInfo(viewInfo, view, cacheFile)
                            // gallery_widget_1 的 ImageView：加载缓存图片并设置点击事件
                            if (view is ImageView) {
                                if (layerBean.type == "gallery_widget_1") {
                                    // The view_id itself is used as the background name, so its
                                    // file or asset is found the same way as a bg value.
                                    val bmpDrawable = loadBgDrawable(cacheFile, viewInfo.view_id)
                                    val imgView = view as ImageView
                                    val viewId = viewInfo.view_id
                                    val ctx = context
                                    // The cached image and the click handling are set up only when
                                    // the hosting context implements ForceStateListener.
                                    if (ctx is ForceStateListener) {
                                        val bmp = if (bmpDrawable is BitmapDrawable) bmpDrawable.bitmap else null
                                        // For view_id "photo_1.png" the cache file name is
                                        // "photo_1".
                                        val fileName = viewId.split(".")[0]
                                        // 从缓存读取
                                        val cached = try {
                                            // Same folder layout that saveBitmapToCache writes, so
                                            // a bitmap saved there for this widgetId and name
                                            // replaces the configured image. decodeFile yields
                                            // null when the file is absent, and the image is then
                                            // left as is. This cacheFile shadows the layer
                                            // directory only inside this block.
                                            val cacheDir =
                                                File(context.externalCacheDir, "compose_widget_cache")
                                            val appWidgetCache = File(cacheDir, "widget_$widgetId")
                                            appWidgetCache.mkdirs()
                                            val cacheFile = File(appWidgetCache, fileName)
                                            BitmapFactory.decodeFile(cacheFile.absolutePath)
                                        } catch (e: Throwable) {
                                            null
                                        }
                                        cached?.let { imgView.setImageBitmap(it) }
                                        imgView.setOnClickListener(
                                            MultiActionClickListener(0, this, imgView, bmp, fileName)
                                        )
                                    }

                                }
                            }
                            // These three ids are recorded so bindMediaController can update them;
                            // the casts expect the configured view types to match.
                            if (viewInfo.view_id == "music_play") {
                                musicButton = view as ImageView
                            }

                            if (viewInfo.view_id == "song_singer") {
                                singerTv = view as TextView
                            }
                            if (viewInfo.view_id == "song_title") {
                                songTv = view as TextView
                            }

                            widgetViews.add(view)
                            view.tag = viewInfo
                            (contentView as ViewGroup).addView(view)
                            // A gravity string overrides the x and y biases. The horizontal side
                            // is checked as start or left, then end or right, then center; the
                            // vertical side as top, bottom, then center. For "top|end" the view is
                            // pinned to the parent's end and top with biases 1 and 0; for "center"
                            // it is centered on both axes. Without gravity, x and y become the
                            // biases.
                            if (view.parent is ConstraintLayout && viewInfo.position != null) {
                                val layoutPosition = viewInfo.position!!
                                (view.layoutParams as ConstraintLayout.LayoutParams).apply {
                                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                    if (viewInfo.gravity.isNotEmpty()) {
                                        if (viewInfo.gravity.contains("start") or viewInfo.gravity.contains(
                                                "left"
                                            )
                                        ) {
                                            this.startToStart =
                                                ConstraintLayout.LayoutParams.PARENT_ID
                                            this.endToEnd = ConstraintLayout.LayoutParams.UNSET
                                            this.horizontalBias = 0.0f
                                        } else if (viewInfo.gravity.contains("end") or viewInfo.gravity.contains(
                                                "right"
                                            )
                                        ) {
                                            this.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                            this.startToStart =
                                                ConstraintLayout.LayoutParams.UNSET
                                            this.horizontalBias = 1.0f
                                        } else if (viewInfo.gravity.contains("center")) {
                                            this.startToStart =
                                                ConstraintLayout.LayoutParams.PARENT_ID
                                            this.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                            this.horizontalBias = 0.5f
                                        }

                                        if (viewInfo.gravity.contains("top")) {
                                            this.topToTop =
                                                ConstraintLayout.LayoutParams.PARENT_ID
                                            this.bottomToBottom =
                                                ConstraintLayout.LayoutParams.UNSET
                                            this.verticalBias = 0.0f
                                        } else if (viewInfo.gravity.contains("bottom")) {
                                            this.bottomToBottom =
                                                ConstraintLayout.LayoutParams.PARENT_ID
                                            this.topToTop = ConstraintLayout.LayoutParams.UNSET
                                            this.verticalBias = 1.0f
                                        } else if (viewInfo.gravity.contains("center")) {
                                            this.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                                            this.bottomToBottom =
                                                ConstraintLayout.LayoutParams.PARENT_ID
                                            this.verticalBias = 0.5f
                                        }
                                    } else {
                                        verticalBias = layoutPosition.y.toFloat()
                                        horizontalBias = layoutPosition.x.toFloat()
                                    }



                                    dimensionRatio = layoutPosition.dim_ratio
                                    if (layoutPosition.width > 0.0 && layoutPosition.width <= 1.0) {
                                        width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                                        matchConstraintPercentWidth =
                                            layoutPosition.width.toFloat()
                                    }
                                    if (layoutPosition.height > 0.0 && layoutPosition.height <= 1.0) {
                                        height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                                        matchConstraintPercentHeight =
                                            layoutPosition.height.toFloat()
                                    }
                                }
                            }
                        }
                    }
                    // Runs after all entries, so musicButton, singerTv and songTv are already set
                    // when the session binds.
                    if (layerBean.type == "music_widget_1") {
                        bindMediaSession()
                    }
                }
            }
        }
    }

    /**
     * Applies one ViewInfo to a view according to its type: text settings for TextViews, bg as
     * background or image, bg_tint as a tint, and bg_url as a remote image. cacheFile is the
     * layer's config directory and is searched first for fonts, images and SVGs. Empty fields are
     * skipped, so calling this again only overwrites what the entry sets.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun applyViewInfo(viewInfo: ViewInfo, view: View, cacheFile: File) {
        val v = view
        val textView = v as? TextView
        val imageView = v as? ImageView
        val shapeableImageView = v as? ShapeableImageView
        val shapeSvgView = v as? ShapeSvgView

        if (textView != null) {
            var typeface: Typeface? = null
            // A font file in cacheFile is tried first and assets/fonts second; failures in both
            // are swallowed.
            try {
                val path = File(cacheFile, viewInfo.text_font)
                typeface = Typeface.createFromFile(path)
            } catch (e: Throwable) {
                // ignore
            }
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(getContext().assets, "fonts/${viewInfo.text_font}")
                } catch (e: Throwable) {
                    // ignore
                }
            }
            if (typeface != Typeface.DEFAULT) {
                textView.typeface = typeface
            }
            if (viewInfo.gravity.isNotEmpty()) {
                // The same gravity also moves the view inside a ConstraintLayout parent, but only
                // once it is attached; views styled before addView keep their constraints.
                textView.gravity = parseGravity(viewInfo.gravity)
                if (view.parent is ConstraintLayout) {
                    (view.layoutParams as ConstraintLayout.LayoutParams).apply {
                        if (viewInfo.gravity.contains("start") or viewInfo.gravity.contains("left")) {
                            this.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                            this.endToEnd = ConstraintLayout.LayoutParams.UNSET
                        } else if (viewInfo.gravity.contains("end") or viewInfo.gravity.contains("right")) {
                            this.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                            this.startToStart = ConstraintLayout.LayoutParams.UNSET
                        } else if (viewInfo.gravity.contains("center")) {
                            this.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                            this.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        }
                        if (viewInfo.gravity.contains("top")) {
                            this.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                            this.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                        } else if (viewInfo.gravity.contains("bottom")) {
                            this.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                            this.topToTop = ConstraintLayout.LayoutParams.UNSET
                        } else if (viewInfo.gravity.contains("center")) {
                            this.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                            this.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        }
                    }
                }
            }
            // Two colors separated by a space mean selected and normal, for example "#FFFFFF
            // #80FFFFFF". An unparsable part becomes -1, which is opaque white. With role_color
            // set, the normal color is derived from the selected one instead: pure red (hue 0,
            // saturation 1, value 1) drops to saturation 0.3 and value 0.3, a dark muted red.
            if (viewInfo.text_color.isNotEmpty()) {
                val parts = viewInfo.text_color.split(" ")
                if (parts.size > 1) {
                    val selectedColor = runCatching { Color.parseColor(parts[0]) }.getOrDefault(-1)
                    val normalColor = runCatching { Color.parseColor(parts[1]) }.getOrDefault(-1)
                    var selectedColorList = intArrayOf(selectedColor, normalColor)
                    if (viewInfo.role_color.isNotEmpty()) {
                        // 未选中颜色由选中颜色降低饱和度和亮度得到
                        val selectedBaseColor = Color.parseColor(parts[0])
                        val hsv = FloatArray(3)
                        Color.colorToHSV(selectedBaseColor, hsv)
                        hsv[1] *= 0.3f
                        hsv[2] *= 0.3f
                        hsv[1] = hsv[1].coerceIn(0f, 1f)
                        hsv[2] = hsv[2].coerceIn(0f, 1f)
                        selectedColorList = intArrayOf(selectedBaseColor, Color.HSVToColor(hsv))
                    }
                    textView.setTextColor(
                        ColorStateList(
                            arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()), selectedColorList
                        )
                    )
                } else {
                    runCatching { Color.parseColor(viewInfo.text_color) }.getOrNull()?.let { colorParsed ->
                        if (viewInfo.role_color.isNotEmpty()) {
                            textView.setTextColor(colorParsed)
                        } else textView.setTextColor(colorParsed)
                    }
                }
            }
            if (viewInfo.text.isNotEmpty()) {
                // The same pattern feeds both the 12-hour and 24-hour formats, so the clock shows
                // one format whatever the system setting.
                if (FeatureFlags.hasTextClockFormatApi && v is TextClock) {
                    // support using a single text format for both formats
                    val clk = view as TextClock
                    clk.format12Hour = viewInfo.text
                    clk.format24Hour = viewInfo.text
                } else {
                    // collapse known special tokens into readable text
                    var handled = true
                    // Certain exact texts are tokens computed now instead of shown literally. The
                    // week variants replace "ww" with the week of the year, so "Wk: ww/52" in week
                    // 14 reads "Wk: 14/52", and the month token gives text such as "Mar 3rd,  Tue"
                    // in the device locale. Values are computed once per call; among these tokens,
                    // only battery_level is refreshed later, by the receiver.
                    when (viewInfo.text) {
                        "ww" -> textView.text =
                            viewInfo.text.replace("ww", "${Calendar.getInstance().get(Calendar.WEEK_OF_YEAR)}")

                        "ww/52" -> textView.text =
                            viewInfo.text.replace("ww", "${Calendar.getInstance().get(Calendar.WEEK_OF_YEAR)}")

                        "Week: ww/52" -> textView.text =
                            viewInfo.text.replace("ww", "${Calendar.getInstance().get(Calendar.WEEK_OF_YEAR)}")

                        "Wk: ww/52" -> textView.text =
                            viewInfo.text.replace("ww", "${Calendar.getInstance().get(Calendar.WEEK_OF_YEAR)}")

                        "Wk ww" -> textView.text =
                            viewInfo.text.replace("ww", "${Calendar.getInstance().get(Calendar.WEEK_OF_YEAR)}")

                        "MMMM dd'th', 'week'" -> {
                            val calendar = Calendar.getInstance()
                            val month = DateFormat.format("MMM", calendar).toString()
                            val day = calendar.get(Calendar.DAY_OF_MONTH).toString()
                            // Days 1, 21 and 31 get st; 2 and 22 get nd; 3 and 23 get rd; every
                            // other day gets th, so 11, 12 and 13 read 11th, 12th and 13th.
                            val daySuffix = when (calendar.get(Calendar.DAY_OF_MONTH)) {
                                1, 21, 31 -> "st"
                                2, 22 -> "nd"
                                3, 23 -> "rd"
                                else -> "th"
                            }
                            val dayOfWeek = DateFormat.format("EEE", calendar).toString()
                            textView.text = "$month $day$daySuffix,  $dayOfWeek"
                        }

                        "battery_level" -> {
                            val level = getBatteryLevel()
                            MathUtils.setTextWithUnit(level, "%", textView)
                            // Recording the view lets the battery receiver update this text on
                            // each broadcast.
                            batteryTextView = textView
                        }

                        "storage_size" -> {
                            textView.text = getStorageSize()
                        }

                        "ram_size" -> {
                            textView.text = getRamSize()
                        }

                        "today_length" -> {
                            textView.text = getTodayLength()
                        }

                        "latest_alarm" -> {
                            textView.text = getLatestAlarm()
                            textView.text.toString()
                        }

                        "countdown_new_year" -> {
                            // Days left until the next January 1, counting today. In a common year
                            // day 1 gives 365 and day 365 gives 1; in a leap year day 366 gives 1.
                            // Century years are leap only when divisible by 400.
                            val dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
                            val isLeapYear =
                                (currentYear % 4 == 0 && currentYear % 100 != 0) || (currentYear % 400 == 0)
                            if (isLeapYear) {
                                textView.text = (367 - dayOfYear).toString()
                            } else {
                                textView.text = (366 - dayOfYear).toString()
                            }
                        }

                        else -> handled = false
                    }
                    if (!handled) {
                        // Text containing ";;" lists alternatives, and one is picked at random
                        // each time the view is styled; "Hi;;Hello" shows either word.
                        if (viewInfo.text.contains(";;")) {
                            textOptions = viewInfo.text.split(";;")
                            textView.text = viewInfo.text.split(";;").random()
                        } else textView.text = viewInfo.text
                    }
                }
            }
            // Applied in dip; onMeasure later replaces it with a size fitted to the cell grid.
            if (viewInfo.text_size > 0f) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, viewInfo.text_size)
            }
        }
        // Two names separated by a space make a selected/normal StateListDrawable.
        // ShapeableImageView is tested before ImageView because it is one, so it gets the drawable
        // as background rather than as image. A TextView gets it as background.
        if (viewInfo.bg.isNotEmpty()) {
            val parts = viewInfo.bg.split(" ")
            if (parts.size > 1) {
                val selectedBg = loadBgDrawable(cacheFile, parts[0])
                val normalBg = loadBgDrawable(cacheFile, parts[1])
                val stateDrawable = StateListDrawable().apply {
                    addState(intArrayOf(android.R.attr.state_selected), selectedBg)
                    addState(intArrayOf(), normalBg)
                }
                when {
                    shapeableImageView != null -> {
                        shapeableImageView.background = stateDrawable
                    }

                    imageView != null -> {
                        imageView.setImageDrawable(stateDrawable)
                    }
                }
                textView?.background = stateDrawable
            } else {
                var bg = loadBgDrawable(cacheFile, viewInfo.bg)



                // For an SVG name on a ShapeSvgView, the first file in cacheFile that starts with
                // the base name and ends in .svg goes to setSvgFile. The drawable loaded above is
                // used only if that throws.
                if (viewInfo.bg.endsWith(".svg") && shapeSvgView != null) {
                    try {
                        val variousList = cacheFile.listFiles()
                        var findTarget: File? = null
                        variousList?.let {
                            for (file in it) {
                                if (file.name.startsWith(viewInfo.bg.split(".")[0]) && file.name.endsWith(
                                        ".svg"
                                    )
                                ) {
                                    findTarget = file
                                    break
                                }
                            }
                        }
                        findTarget?.let { shapeSvgView.setSvgFile(it) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        shapeSvgView.setImageDrawable(bg)
                    }
                } else {
                    shapeSvgView?.setImageDrawable(bg)
                    when {
                        shapeableImageView != null -> {
                            // When the view already holds a stateful StateListDrawable from an
                            // earlier two-name bg, the single image fills only the selected state
                            // and the normal state is left empty, so the image appears only while
                            // the view is selected.
                            if (shapeableImageView.background is StateListDrawable && shapeableImageView.background.isStateful) {
                                bg = StateListDrawable().apply {
                                    addState(intArrayOf(android.R.attr.state_selected), bg)
                                    addState(intArrayOf(), null)
                                }
                            }
                            shapeableImageView.background = bg
                        }

                        imageView != null -> {
                            if (imageView.drawable is StateListDrawable && imageView.drawable.isStateful) {
                                bg = StateListDrawable().apply {
                                    addState(intArrayOf(android.R.attr.state_selected), bg)
                                    addState(intArrayOf(), null)
                                }
                            }
                            imageView.setImageDrawable(bg)
                        }

                        textView != null -> {
                            if (textView.background is StateListDrawable && textView.background.isStateful) {
                                bg = StateListDrawable().apply {
                                    addState(intArrayOf(android.R.attr.state_selected), bg)
                                    addState(intArrayOf(), null)
                                }
                            }
                            textView.background = bg
                        }
                    }
                }
            }
        }

        // The tint colors the whole image via imageTintList. A ShapeSvgView also gets the color
        // for its SVG plus an SRC_IN filter, which is cleared for transparent. An unparsable color
        // leaves everything unchanged.
        if (viewInfo.bg_tint.isNotEmpty() && imageView != null) {
            try {
                val tintColor = Color.parseColor(viewInfo.bg_tint)
                imageView.imageTintList = ColorStateList.valueOf(tintColor)
                // 如果是 SVG，同步着色
                shapeSvgView?.let { svgView ->
                    svgView.setSvgColor(tintColor)
                    if (tintColor != Color.TRANSPARENT) {
                        svgView.colorFilter =
                            PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
                    } else {
                        svgView.clearColorFilter()
                    }
                }
            } catch (e: Throwable) {
            }
        }

        // The file name is the last URL segment up to its first dot, so a URL ending in
        // "bg/sky_01.jpg" saves as "sky_01" under the cacheBgDir location, and the callback
        // receives the image view and the target file. This view also becomes refreshView for the
        // random background switch.
        if (viewInfo.bg_url.isNotEmpty() && imageView != null) {
            refreshView = imageView
            val url = viewInfo.bg_url
            val bgName = url.split("/").last().split(".")[0]
            val rootDir = resolveCacheFile(getContext(), cacheBgDir)
            val targetFile = File(rootDir, bgName)
            targetFile.toString()
            Request.downloadResource(context, url, targetFile, BgDownloadCallback(this, rootDir, targetFile, imageView))
        }
    }

    // 将 bitmap 保存到当前 widget 的缓存目录
    fun saveBitmapToCache(bitmap: Bitmap, fileName: String) {
        // The path is externalCacheDir/compose_widget_cache/widget_<widgetId>/fileName, the same
        // one the gallery branch of rebuildWidgets reads back. mkdirs creates any missing folders.
        val cacheDir = File(context.externalCacheDir, "compose_widget_cache")
        val appWidgetCache = File(cacheDir, "widget_$widgetId")
        appWidgetCache.mkdirs()
        val file = File(appWidgetCache, fileName)
        val path = file.absolutePath
        FileUtils.saveBitmapPng(bitmap, path)
    }

    /**
     * With FeatureFlags.hasClockIconApi the dial is set through the Icon API: null shows the
     * transparent drawable resource, and only BitmapDrawables are applied, so other drawable kinds
     * leave the dial unchanged. Without that flag the drawable is written into AnalogClock's mDial
     * field through reflection, and a failure is only printed.
     */
    fun setDial(
        ac: AnalogClock, drawable: Drawable?
    ) {
        if (FeatureFlags.hasClockIconApi) {
            if (drawable == null) {
                ac.setDial(Icon.createWithResource(context, R.drawable.transparent))
                return
            }
            if (drawable is BitmapDrawable) {
                ac.setDial(Icon.createWithBitmap(drawable.bitmap))
            }
            return
        }
        try {
            val mDial: Field = AnalogClock::class.java.getDeclaredField("mDial")
            mDial.setAccessible(true)
            mDial.set(ac, drawable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Detaches the callback from the current controller and the sessions listener from
     * MediaSessionManager, but keeps both objects so later binds reuse them. It does nothing
     * without FeatureFlags.hasMediaSessionApi. Called at the start of every rebuild and on detach.
     */
    fun unregisterMediaCallbacks() {
        val mediaSupported = FeatureFlags.hasMediaSessionApi
        if (mediaSupported) {
            val callback = mediaCallback
            if (callback != null) {
                mediaController?.unregisterCallback(callback)
            }
            mediaController = null
            val msm = context.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager? ?: return
            try {
                if (mediaSupported) {
                    activeSessionsListener?.let { msm.removeOnActiveSessionsChangedListener(it) }
                }
            } catch (e: Throwable) {
                // ignore
            }
        }
    }

    override fun onAttachedToWindow() { // Register for battery updates when attached
        super.onAttachedToWindow()
        // Pairs with the unregister in onDetachedFromWindow. ACTION_BATTERY_CHANGED is sticky, so
        // the receiver runs right after registering and the battery views show the current level
        // without waiting for a change.
        try {
            // 以非导出方式注册电量广播
            ReceiverCompat.registerReceiver(
                context, batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED), 4
            )
        } catch (e: Throwable) {
            // ignore
        }
        val selectedImage = changeBgs.randomOrNull()
        // A new observer is made on every attach; the one from the previous attach was removed on
        // detach.
        widgetApplyObserver = SwitchObserver(this, 0)
        ConfigEventBus.widgetApplyEvent.observeForever(widgetApplyObserver!!)
        // Session binding is redone only when a music layer has recorded a play button.
        if (musicButton != null) {
            bindMediaSession()
        }
    }

    /**
     * Mirrors onAttachedToWindow. The unregister throws when the receiver was never registered,
     * and that is ignored.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        try {
            context.unregisterReceiver(batteryReceiver)
        } catch (e: Throwable) {
            // ignore if not registered or unregister fails
        }
        unregisterMediaCallbacks()
        widgetApplyObserver?.let { ConfigEventBus.widgetApplyEvent.removeObserver(it) }
    }

    /**
     * Derives a target area from the container's measured size and sizes every tracked view in
     * grid cells of that area. A 2×2 config uses the largest square, so 500×460 becomes 460×460. A
     * 4×2 config uses the largest 2:1 area: 1000×600 has a ratio of 0.6 ≥ 0.5, so height becomes
     * 500, while 1000×400 keeps 400 and width becomes 800. Other spans use the full size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var targetWidth = mWidgetContainer.measuredWidth
        var targetHeight = mWidgetContainer.measuredHeight

        val crop_width = targetWidth
        val crop_height = targetHeight

        mClockFreeStyleBean?.let {
            if (it.span_x == 2 && it.span_y == 2) {
                targetWidth = min(crop_width, crop_height);
                targetHeight = min(crop_width, crop_height);
            } else if (it.span_x == 4 && it.span_y == 2) {
                val ratio =
                    0.5
                if (targetHeight.toFloat() / targetWidth.toFloat() >= ratio) {
                    targetHeight = (targetWidth * ratio).toInt();
                } else {
                    targetWidth = (targetHeight / ratio).toInt();
                }
            }
        }




        // With 4×2 spans the cell counts are 60 and 30, so a 1000×500 target gives cells of about
        // 16.7 px both ways.
        val spanXCellWidth = targetWidth / spanXCell
        val spanYCellHeight = targetHeight / spanYCell


        widgetViews.forEach { view ->
            val rootPosition = when (view.tag) {
                is ClockFreeStyleLayerBean -> {
                    (view.tag as ClockFreeStyleLayerBean).position
                }

                is ViewInfo -> {
                    (view.tag as ViewInfo).position
                }

                else -> null
            }
            val isTextView = view is TextView
            if (isTextView) {
                val viewInfo = view.tag as? ViewInfo
                viewInfo?.let {
                    if (viewInfo.gravity.isNotEmpty()) {
                        (view as TextView).gravity = parseGravity(viewInfo.gravity)
                    }
                }
            }
            // Unpositioned text is fitted to the entry's text_size in cell heights, with a limit
            // of cell height × text_size × 1.629. With 15 px cells and text_size 2 the limit is
            // 48.9 px; sizing starts at text_size × 20 sp and the paint shrinks by 2 px until one
            // line fits.
            if (rootPosition == null && isTextView) {
                val textView = view as TextView
                val viewInfo = view.tag as ViewInfo
                val textSize = viewInfo.text_size
                val kd = 1.629
                val size = targetHeight / spanYCell
                val t = size * textSize * kd

                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize * 20f)

                // This changes the paint directly, not through setTextSize, so the TextView's own
                // size field stays at the starting sp value while drawing uses the reduced paint.
                // The paint keeps its size when given one below 0, so the loop stops at 2px.
                while ((textView.paint.fontMetrics.descent - textView.paint.fontMetrics.ascent) > t && textView.paint.textSize > 2f) {
                    textView.paint.textSize = textView.paint.textSize - 2f
                }

                view.measure(
                    MeasureSpec.UNSPECIFIED,
                    MeasureSpec.UNSPECIFIED
                )
            }
            // Positioned views get pixel sizes from cell units; width 10 with 16.7 px cells gives
            // 166 px after truncation. Zero or negative sizes keep the inflated value.
            if (rootPosition != null) {
                if (rootPosition.width > 0f) {
                    val widgetWidth = rootPosition.width * spanXCellWidth
                    view.layoutParams.width = widgetWidth.toInt()
                }
                if (rootPosition.height > 0f) {
                    val widgetHeight = rootPosition.height * spanYCellHeight
                    view.layoutParams.height = widgetHeight.toInt()
                }
                if (isTextView && (view.tag is ViewInfo)) {
                    val textView = view as TextView
                    val viewInfo = view.tag as ViewInfo
                    val textSize = viewInfo.text_size
                    // With a known height, the font size is searched on textPaint. The search
                    // starts at cell height × text_size × 1.31 and drops 2 px until one line fits
                    // that limit and the full top-to-bottom extent fits the view height; the
                    // result is then set in pixels. For 16.7 px cells and text_size 3 the search
                    // starts near 65.5 px.
                    if (view.layoutParams.height > 0) {
                        val lineSpacing = 0.31F
                        val kd = 1 + lineSpacing
                        val avilableHeight = (targetHeight / spanYCell) * textSize * kd

                        textPaint.textSize = avilableHeight

                        while ((textPaint.fontMetrics.descent - textPaint.fontMetrics.ascent) > avilableHeight || (textPaint.fontMetrics.bottom - textPaint.fontMetrics.top) > view.layoutParams.height) {
                            textPaint.textSize -= 2f
                        }
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textPaint.textSize)
                    } else {
                        // Without a height the same limit is used, but the TextView's own paint is
                        // shrunk directly, as in the unpositioned case.
                        val lineSpacing = 0.31F
                        val kd = 1 + lineSpacing

                        val avilableHeight = (targetHeight / spanYCell) * textSize * kd
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (textSize * 20f))

                        while ((textView.paint.fontMetrics.descent - textView.paint.fontMetrics.ascent) > avilableHeight) {
                            textView.paint.textSize -= 2f
                        }

                        view.measure(
                            MeasureSpec.UNSPECIFIED,
                            MeasureSpec.UNSPECIFIED
                        )
                    }
                }
                // x and y become left and top margins in cells; x 5 with 16.7 px cells gives 83
                // px. In a ConstraintLayout the view is then tied only to the parent's top and
                // start with zero bias, so the margins alone place it and any bias or gravity
                // placement from rebuildWidgets is replaced.
                if (view.layoutParams is MarginLayoutParams) {
                    (view.layoutParams as MarginLayoutParams).leftMargin =
                        (0f + rootPosition.x * spanXCellWidth).toInt()
                    (view.layoutParams as MarginLayoutParams).topMargin =
                        (0f + rootPosition.y * spanYCellHeight).toInt()

                    if (view.parent is ConstraintLayout) {
                        val constraintParams = (view.layoutParams as ConstraintLayout.LayoutParams).apply {
                            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                            bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                            endToEnd = ConstraintLayout.LayoutParams.UNSET
                            // position use margins, bias fixed to 0
                            this.verticalBias = 0f
                            this.horizontalBias = 0f
                        }
                        view.layoutParams = constraintParams
                    }
                }

                // Views with a known pixel size are measured exactly; the others are left
                // unconstrained.
                view.measure(
                    (if (view.layoutParams.width > 0) MeasureSpec.makeMeasureSpec(
                        view.layoutParams.width,
                        MeasureSpec.EXACTLY
                    ) else MeasureSpec.makeMeasureSpec(
                        0,
                        MeasureSpec.UNSPECIFIED
                    )),
                    (if (view.layoutParams.height > 0) MeasureSpec.makeMeasureSpec(
                        view.layoutParams.height,
                        MeasureSpec.EXACTLY
                    ) else MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                )
            }
        }


        // The container is forced to the target area, while this view's own measured size stays
        // what super.onMeasure set, so a square or 2:1 target can be smaller than this view.
        mWidgetContainer.measure(
            MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(
                targetHeight,
                MeasureSpec.EXACTLY
            )
        );
    }

    /**
     * Each time the window becomes visible, refreshView gets a random bitmap from changeBgs: a
     * ShapeableImageView takes it as background, any other ImageView as its image.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.VISIBLE) {
            // View 可见时随机切换背景
            if (refreshView != null && changeBgs.isNotEmpty()) {
                val selectedImage = changeBgs.randomOrNull()
                if (selectedImage != null) {
                    val imageView = refreshView
                    if (imageView is ShapeableImageView) {
                        imageView.background = BitmapDrawable(selectedImage)
                        return
                    }
                    imageView?.setImageBitmap(selectedImage)
                }
            }
        }
    }

    /**
     * Switches the shared callback to this controller and copies title and artist into the views.
     * A controller without playback state is ignored and the previous binding stays. The play
     * button's selected state follows STATE_PLAYING, but only when metadata is present.
     */
    fun bindMediaController(controller: MediaController) {
        if (FeatureFlags.hasMediaSessionApi) {
            val ps = controller.playbackState ?: return
            if (mediaCallback != null) {
                mediaController?.unregisterCallback(mediaCallback!!)
            }
            mediaController = controller
            if (mediaCallback == null) mediaCallback = MediaControllerCallback(this)
            controller.registerCallback(mediaCallback!!)
            val md = controller.metadata
            if (md != null) {
                val title = md.getString(MediaMetadata.METADATA_KEY_TITLE)
                val artist = md.getString(MediaMetadata.METADATA_KEY_ARTIST)
                singerTv?.text = artist
                songTv?.text = title

                val state = ps.state
                val button: ImageView? = musicButton
                if (state == PlaybackState.STATE_PLAYING) {
                    button?.isSelected = true
                } else {
                    button?.isSelected = false
                }
            }
        }
    }

    /**
     * Fallback config that loadConfig uses when no widgetType is known or no layer_cfg.json is
     * found: a 2×2 analog clock plus a free_style layer. With span 2 there are 30 cells each way,
     * so a position of 0, 0 with size 30×30 fills the whole target area.
     */
    var tempCfg = """
        {
        "name": "clock_free_style_3",
        "version": 1,
        "layer": [
            {
                "type": "analog_clock_1",
                "position": {
                    "x": 0,
                    "y": 0,
                    "width": 30,
                    "height": 30
                },
                "views": [
                    {
                        "view_id": "dial_1",
                        "bg": "clock_freestyle_dial_1.png"
                    },
                    {
                        "view_id": "hour_1",
                        "bg": "clock_freestyle_hour_1.png"
                    },
                    {
                        "view_id": "minute_1",
                        "bg": "clock_freestyle_minute_1.png"
                    },
                    {
                        "view_id": "second_1",
                        "bg": "clock_freestyle_second_1.png"
                    }
                ]
            },
            {
                "type": "free_style",
                "position": {
                    "x": 0,
                    "y": 0,
                    "width": 30,
                    "height": 30
                }
            }
        ],
        "span_x": 2,
        "span_y": 2,
        "可配置模板": ""
    }
    """

    /**
     * Parsed config that rebuildWidgets builds from and onMeasure reads spans from. It is null
     * until a loadConfig parse succeeds, and a failed parse keeps the previous value.
     */
    var mClockFreeStyleBean: ClockFreeStyleBean? = null

    /**
     * Returns the layer JSON for layerName, preferring a non-empty layer_cfg.json in the folder
     * resolveCacheFile picks and falling back to the asset layerName/layer_cfg.json. Returns null
     * when neither yields text.
     */
    private fun loadLayerConfig(layerName: String): String? {
        try {
            // 根据 widgetType 加载配置目录
            val widgetConfig = resolveCacheFile(context, layerName)
            if (widgetConfig.exists() && widgetConfig.isDirectory) {
                // 读取 layer_cfg.json 文件
                val layerCfg = File(widgetConfig, "layer_cfg.json")
                if (layerCfg.exists() && layerCfg.length() > 0) {
                    return PrefUtils.readText(layerCfg)
                }
            }
            val json = "$layerName/layer_cfg.json"
            val mgr = context.assets

            val sb = StringBuilder()
            try {
                val br = BufferedReader(InputStreamReader(mgr.open(json)))
                var line: String?
                while ((br.readLine().also { line = it }) != null) {
                    sb.append(line)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val jsonStr = sb.toString()
            if (jsonStr.isNotEmpty() && jsonStr.length > 0) {
                return jsonStr
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Sets widgetType, reads the category stored for widgetId, then parses the layer config or
     * tempCfg. Grid cell counts become span × 15, so span_x 4 and span_y 2 give 60 by 30. A parse
     * failure keeps the previous bean and spans, but the rebuild and relayout still run.
     */
    fun loadConfig(widgetType: String?) {
        this.widgetType = widgetType
        widgetCategory = context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE)
            .getString("pref_widget_category_$widgetId", "")
        // 读取 layer 配置，缺省使用 tempCfg
        val layerConfig = widgetType?.let { loadLayerConfig(it) } ?: tempCfg
        try {
            val bean = Gson().fromJson(layerConfig, ClockFreeStyleBean::class.java)
            spanYCell = (bean.span_y * 15F)
            spanXCell = bean.span_x * 15F
            // The cast expects spanLiveDataStore to hold only SpanSize values, which is the only
            // type this class stores there.
            val currentSpan = spanLiveDataStore.value
            val oldSpan = currentSpan as SpanSize?
            val newSpan = SpanSize(bean.span_x, bean.span_y)

            if (oldSpan != null && oldSpan == newSpan) {
                newSpan.toString()
            } else {
                newSpan.toString()
                spanLiveDataStore.value = newSpan
            }
            mClockFreeStyleBean = bean
        } catch (e: Throwable) {
        }
        // 重建 widgets
        rebuildWidgets()
        // Makes onMeasure recompute cell sizes for the new spans and the rebuilt views.
        requestLayout()
    }


    /**
     * Entry point for a placed widget. The id is stored before loadConfig because the category
     * key, FreeStyleView and the gallery cache all depend on it.
     */
    fun setAppWidget(widgetId: Int) {
        this.widgetId = widgetId
        val context = context
        val widgetType = WallpaperConfigUtils.getWidgetType(widgetId, context)


        loadConfig(widgetType)
    }


    companion object {
        const val DEFAULT_FLAGS = 0

        /**
         * 从 bitmap 中央裁出与 mask 同宽高比、与 bitmap 同高的区域作为底图，
         * 再以 DST_OUT 方式把 mask 绘制到底图上，挖空 mask 不透明的部分。
         */
        @JvmStatic
        fun maskBitmap(
            bitmap: Bitmap, mask: Bitmap
        ): Bitmap {
            // 目标宽度 = bitmap.height * (mask.width / mask.height)
            val scaleY = bitmap.height.toFloat() / mask.height
            // For example, a 1200×800 bitmap with a 300×400 mask gives scaleY 2 and destW 600, so
            // x 300 to 900 of the bitmap is copied into a 600×800 result.
            val destW =
                (mask.width * scaleY).toInt()
            val swCentered = (bitmap.width - destW) / 2
            val swCrop = destW
            val dstW = swCrop
            val dstH = bitmap.height

            // Keeps the source bitmap's config when it has one, and otherwise uses ARGB_8888.
            val base = bitmap.config?.let { Bitmap.createBitmap(dstW, dstH, it) }
                ?: Bitmap.createBitmap(dstW, dstH, Bitmap.Config.ARGB_8888)
            val baseCanvas = Canvas(base)

            val srcRect = Rect(swCentered, 0, swCentered + swCrop, bitmap.height)
            val dstRect = Rect(0, 0, dstW, dstH)
            baseCanvas.drawBitmap(bitmap, srcRect, dstRect, null)

            // 将 mask 绘制到 dstRect 上，使用 DST_OUT 清空
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

            srcRect.set(0, 0, mask.width, mask.height)
            dstRect.set(0, 0, dstW, dstH)
            baseCanvas.drawBitmap(mask, srcRect, dstRect, paint)



            // 释放 canvas 绑定，避免持有对结果 bitmap 的引用
            baseCanvas.setBitmap(null)

            return base
        }

        /**
         * On the Icon path, null clears the second hand, whereas setHourHand and setMinuteHand
         * ignore null; only BitmapDrawables are applied. Otherwise the drawable goes into
         * AnalogClock's mSecondHand field by reflection.
         */
        @JvmStatic
        fun setSecondHand(
            ac: AnalogClock, drawable: Drawable?
        ) {
            if (FeatureFlags.hasClockIconApi) {
                if (drawable == null) {
                    ac.setSecondHand(null)
                    return
                }
                if (drawable is BitmapDrawable) {
                    ac.setSecondHand(Icon.createWithBitmap(drawable.bitmap))
                }
                return
            }
            try {
                val mDial: Field = AnalogClock::class.java.getDeclaredField("mSecondHand")
                mDial.setAccessible(true)
                mDial.set(ac, drawable)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * With the Icon API only a BitmapDrawable is applied, so null or other drawables leave the
         * hour hand unchanged. Otherwise the mHourHand field is set by reflection, including to
         * null.
         */
        @JvmStatic
        fun setHourHand(
            ac: AnalogClock, drawable: Drawable?
        ) {
            if (FeatureFlags.hasClockIconApi) {
                if (drawable is BitmapDrawable) {
                    ac.setHourHand(Icon.createWithBitmap(drawable.bitmap))
                }
                return
            }
            try {
                val mDial: Field = AnalogClock::class.java.getDeclaredField("mHourHand")
                mDial.setAccessible(true)
                mDial.set(ac, drawable)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Same rules as setHourHand, applied to the minute hand and the mMinuteHand field.
         */
        @JvmStatic
        fun setMinuteHand(
            ac: AnalogClock, drawable: Drawable?
        ) {
            if (FeatureFlags.hasClockIconApi) {
                if (drawable is BitmapDrawable) {
                    ac.setMinuteHand(Icon.createWithBitmap(drawable.bitmap))
                }
                return
            }
            try {
                val mDial: Field = AnalogClock::class.java.getDeclaredField("mMinuteHand")
                mDial.setAccessible(true)
                mDial.set(ac, drawable)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Lowercases the string, splits it on "|", spaces and underscores, and ORs the flag of
         * each known word: "top|start" gives TOP | START and "bottom_end" gives BOTTOM | END.
         * Unknown words add nothing, and a result of 0, such as for an empty string, becomes
         * CENTER.
         */
        @JvmStatic
        fun parseGravity(gravityStr: String): Int {
            val lowered = gravityStr.lowercase()
            return lowered.split("|", " ", "_").map { it.trim() }.fold(0) { acc, key ->
                acc or when (key) {
                    "start",
                    "left" -> Gravity.START

                    "end",
                    "right" -> Gravity.END

                    "top" -> Gravity.TOP
                    "bottom" -> Gravity.BOTTOM
                    "center" -> Gravity.CENTER
                    "center_horizontal",
                    "centerhorizontal" -> Gravity.CENTER_HORIZONTAL

                    "center_vertical",
                    "centervertical" -> Gravity.CENTER_VERTICAL

                    else -> 0
                }
            }.let { if (it == 0) Gravity.CENTER else it }
        }
    }
}
