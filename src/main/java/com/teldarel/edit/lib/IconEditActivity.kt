/*
 * Drives an icon-editing screen that restyles one app icon into a chosen shape, shows candidate
 * results for each editing step, and can swap in a downloaded theme picture. onCreate reads the
 * source bitmap and component from the intent, builds the 24 shape styles and the paged shape
 * grid, then starts a PreviewRunnable that leads into setupItems. setupItems collects the editing
 * steps, renders each one once through renderStyle so bitmapCache holds a preview per step, and
 * may request a theme. renderStyle and updateIconPreview share currentStep, currentStyle and the
 * static ShapeMatcher matrix cache, and both temporarily change a ShapeType's scale and put it
 * back.
 */
package com.teldarel.edit.lib

import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.AdaptiveIconDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.teldarel.edit.lib.bean.IconEditThemeBean
import com.teldarel.edit.lib.pagegrid.PageGridLayoutManager
import com.lib.request.Request
import com.midelor.ToolbarActivity
import com.norsalix.launcher.cool.R
import org.xmlpull.v1.XmlPullParser
import unnamed.ArrayHelper
import unnamed.AsyncExecutor
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import unnamed.BitmapUtils
import unnamed.CalendarWidgetHelper
import unnamed.ClickHandler
import unnamed.FeatureFlags
import unnamed.IconShapeBinding
import unnamed.ImageLoader
import unnamed.PaletteBuilder
import unnamed.PreviewAdapter
import unnamed.ReceiverCompat
import unnamed.RouteSelection
import unnamed.ShapeDetector
import unnamed.ShapeMatcher
import unnamed.ShapePageSnapHelper
import unnamed.ShapeParams
import unnamed.ShapeType
import unnamed.SpacingItemDecoration
import unnamed.StringUtils
import unnamed.ThemeHelper
import unnamed.ThemeCallback
import unnamed.IconDownloadCallback
import unnamed.TaskRunnable
import unnamed.UserKey
import unnamed.WidgetInfoBase
import unnamed.AppFilterCache
import unnamed.ColorOptions
import unnamed.EditStep
import unnamed.PreviewRunnable
import unnamed.StyleItem
import unnamed.ThemeStep
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.properties.Delegates

class IconEditActivity : ToolbarActivity() {
    lateinit var originBitmap: Bitmap
    lateinit var binding: IconShapeBinding

    /**
     * Read from the "id" extra; stays -1 when the extra is absent.
     */
    var iconId: Int = -1
    /**
     * When true, rendering forces every shape's scale to 1 for the duration of one render and then
     * restores the shape's own scale.
     */
    var fullAllSpace: Boolean = false
    @get:JvmName("getEditedComponentName") @set:JvmName("setEditedComponentName") var componentName: ComponentName? = null
    lateinit var iconShapeHelper: ShapeDetector
    lateinit var iconBitmap: Bitmap
    var adaptiveDrawable: AdaptiveIconDrawable? = null

    /**
     * Throws if read before onCreate assigns it from the origin bitmap width or 64dp.
     */
    var iconSize: Int by Delegates.notNull()

    val adapter = PreviewAdapter(this)

    /**
     * Each StyleItem pairs a size type with a shape; type 1 renders at iconSize, any other type at
     * twice that size, and types 2 and 4 are also cropped to their opaque area.
     */
    val styleItems = ArrayList<StyleItem>()

    /**
     * Keyed by step name; renderStyle stores only the first bitmap rendered for a name and sends
     * later renders for that name to the UI thread instead.
     */
    val bitmapCache = HashMap<String, Bitmap?>()

    var currentStyle = StyleItem(1, ShapeType.SHAPE_01)

    /**
     * Its name selects the rendering branch in renderStyle; a ThemeStep instead draws from
     * downloaded theme files.
     */
    var currentStep : EditStep = EditStep("Add base")

    val extraItems : ArrayList<StyleItem> = ArrayList()

    val stepList = ArrayList<EditStep>()

    /**
     * Set by setupItems from the theme key; when true, non-type-1 styles are drawn by the calendar
     * helper instead of from the icon.
     */
    var isCalendarTheme = false
    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate so the theme is in place when the window is set up.
        ThemeHelper.apply(this)
        super.onCreate(savedInstanceState)
        FeatureFlags.setupWindow(this.window)

        FeatureFlags.setupWindowInsets(this.window)

        binding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.icon_edit_main_layout) as IconShapeBinding

        bottomPaddingViews.add(binding.scrollView)
        // Requires the companion defaultBitmap to be set before this activity starts, otherwise
        // this throws.
        iconBitmap = defaultBitmap!!

        val i = intent


        val origin = i.getParcelableExtra<Bitmap>("origin")
        // Without an "origin" extra the size falls back to 64dp in pixels, and originBitmap falls
        // back to the default bitmap.
        iconSize = origin?.width
            ?: FeatureFlags.dpToPx(64.0f, resources.displayMetrics)

        originBitmap = origin ?: iconBitmap


        iconId = i.getIntExtra("id", -1)

        componentName = i.getParcelableExtra<ComponentName>("componentName")


        fullAllSpace = i.getBooleanExtra("full_all_space", false)

        binding.doneButton.setOnClickListener(ClickHandler(this, 12))

        val size = ShapeDetector.currentSize
        val dpi = resources.displayMetrics.densityDpi
        iconShapeHelper = ShapeDetector(this, iconSize)

        binding.iconPreview.setImageBitmap(iconBitmap)


        styleItems.apply {
            add(StyleItem(1, ShapeType.SHAPE_01))
            add(StyleItem(1, ShapeType.SHAPE_02))
            add(StyleItem(1, ShapeType.SHAPE_03))
            add(StyleItem(4, ShapeType.SHAPE_04))
            add(StyleItem(1, ShapeType.SHAPE_05))
            add(StyleItem(1, ShapeType.SHAPE_06))
            add(StyleItem(2, ShapeType.SHAPE_07))
            add(StyleItem(1, ShapeType.SHAPE_08))
            add(StyleItem(1, ShapeType.SHAPE_09))
            add(StyleItem(8, ShapeType.SHAPE_10))
            add(StyleItem(1, ShapeType.SHAPE_11))
            add(StyleItem(1, ShapeType.SHAPE_12))
            add(StyleItem(1, ShapeType.SHAPE_13))
            add(StyleItem(1, ShapeType.SHAPE_14))
            add(StyleItem(1, ShapeType.SHAPE_15))
            add(StyleItem(1, ShapeType.SHAPE_16))
            add(StyleItem(1, ShapeType.SHAPE_17))
            add(StyleItem(1, ShapeType.SHAPE_18))
            add(StyleItem(1, ShapeType.SHAPE_19))
            add(StyleItem(1, ShapeType.SHAPE_20))
            add(StyleItem(1, ShapeType.SHAPE_21))
            add(StyleItem(1, ShapeType.SHAPE_22))
            add(StyleItem(1, ShapeType.SHAPE_23))
            add(StyleItem(1, ShapeType.SHAPE_24))
        }

        val shapeAdapter = ImageLoader(this, this)

        // Shape pages of 3 rows by 4 columns
        val pagedLayoutManager = PageGridLayoutManager().apply {
            orientation = LinearLayoutManager.VERTICAL
            this.rows = 3
            this.columns = 4
            this.pageSize = (rows * columns)
        }

        with(binding.iconShapeList) {
            layoutManager = pagedLayoutManager
            this.adapter = shapeAdapter
        }

        val snap = ShapePageSnapHelper(0)
        snap.attachToRecyclerView(binding.iconShapeList)

        val metrics = resources.displayMetrics
        // Splits the width left after four shape cells into ten gaps; for example a 1080px screen
        // with 200px cells gives (1080 - 800) / 10 = 28px.
        val dimension = ((metrics.widthPixels - resources.getDimension(R.dimen.icon_edit_shape_size) * 4.0f) / 10.0f).toInt()
        binding.iconShapeList.setPadding(dimension, 0, dimension, 0)
        val view = layoutInflater.inflate(R.layout.icon_edit_shape_item, binding.iconPreviewContainer,false)
        // Measures one inflated shape item with unspecified specs so the list can be sized to
        // exactly three rows of items plus gaps.
        view.measure(0,0)
        binding.iconShapeList.layoutParams.height = (view.measuredHeight + dimension) * 3
        val dimensionPixelSize = binding.iconShapeTitle.paddingLeft
        // Titles are indented by two gaps so they line up with the preview list padding below.
        binding.iconShapeTitle.setPadding(dimension*2,dimensionPixelSize,dimensionPixelSize,dimensionPixelSize)
        binding.iconThemeTitle.setPadding(dimension*2,dimensionPixelSize,dimensionPixelSize,dimensionPixelSize)

        // Computes the span count of the preview adapter from the gap, screen width and the
        // constants 6 and 2.
        val calcSpanCount = StringUtils.calcSpanCount(dimension, 6, metrics.widthPixels, 2)
        val myAdapter = adapter
        adapter.spanCount = calcSpanCount

        // One page indicator per 12 shapes
        val partialPage = if (styleItems.size % 12 > 0) 1 else 0
        // With 24 styles this gives 24 / 12 = 2 pages and no partial page; 25 styles would give 3
        // indicators.
        val pageCount = (styleItems.size / 12) + partialPage
        for (i9 in 0 until pageCount) {
            layoutInflater.inflate(R.layout.icon_edit_indicator_iv, binding.shapeIndicator, false).also { view3 ->
                binding.shapeIndicator.addView(view3)
            }
        }
        pagedLayoutManager.listener = RouteSelection(this)

        binding.shapePreviewList.setPadding(dimension*2,0,dimension*2,0)
        binding.shapePreviewList.apply {
            layoutManager = GridLayoutManager(this@IconEditActivity, 2, GridLayoutManager.VERTICAL, false)
            this.adapter = myAdapter
            addItemDecoration(SpacingItemDecoration(dimension, 0))
        }

        // Starts the first preview work off the main thread; the list and adapter above must be
        // set up first.
        AsyncExecutor.execute(PreviewRunnable(this, 0))
        setToolbarTitle("")
    }

    override fun setTitleIconColor(i: Int) {
        // Ignores the requested colour and always passes -1 to the toolbar.
        super.setTitleIconColor(-1)
    }


    /**
     * Only acts for a ThemeStep; it picks one of the four downloaded theme images by shape,
     * reshapes the general one, and shows it in the preview.
     */
    fun updateIconPreview(){
        if(currentStep is ThemeStep){
            // Theme files live under the app's external files dir in res/icon_edit/<step name>,
            // the folder renderStyle downloads into.
            val file1 = File(applicationContext.getExternalFilesDir(null), "res").absoluteFile
            val folderPath = file1.toString() + "/icon_edit/" + currentStep.name
            val file = File(folderPath)

            val step = currentStep as ThemeStep
            val theme = step.theme
            val mSrcBitmap: Bitmap?
            val iconUrls = theme!!.icon!!
            val currentShape = currentStyle.shape
            val mScale = currentShape.scale
            // The scale override lasts only while the image is built; the original is restored
            // before the preview is set.
            currentShape.scale = if (fullAllSpace) 1f else mScale

            // Wide and tall shapes use their own theme pictures as they are
            if (currentShape == ShapeType.SHAPE_07) {
                // Index 1 of the theme's icon list is for SHAPE_07, index 2 for SHAPE_04, index 3
                // for SHAPE_10, and index 0 for every other shape, so the list needs at least four
                // entries.
                mSrcBitmap = BitmapFactory.decodeFile(file.absolutePath + "/" + iconUrls[1] + ".png")
            } else if (currentShape == ShapeType.SHAPE_04) {
                mSrcBitmap = BitmapFactory.decodeFile(file.absolutePath + "/" + iconUrls[2] + ".png")
            } else if (currentShape == ShapeType.SHAPE_10) {
                mSrcBitmap = BitmapFactory.decodeFile(file.absolutePath + "/" + iconUrls[3] + ".png")
            } else {
                val bitmap1 = BitmapFactory.decodeFile(file.absolutePath + "/" + iconUrls[0] + ".png")

                val shape = currentStyle.shape
                // ShapeMatcher keeps one shared matrix for the last shape type; it is rebuilt only
                // when the shape changes, and applyShape relies on it matching.
                if (ShapeMatcher.currentType != shape) {
                    ShapeMatcher.currentMatrix = ShapeMatcher.createMatrix(shape)
                    ShapeMatcher.currentType = shape
                }

                mSrcBitmap = iconShapeHelper.applyShape(bitmap1, currentStyle.shape, ColorOptions())
            }
            currentStyle.shape.scale = mScale
            binding.iconPreview.setImageBitmap(mSrcBitmap)
        }
    }

    /**
     * Renders one style for the current step, records it as currentStyle, and either caches the
     * bitmap or hands it to the UI thread.
     */
    fun renderStyle(editStep: StyleItem)
    {
        currentStyle = editStep
        var bitmap: Bitmap

        val type = editStep.type
        val shape = editStep.shape
        val baseSize = iconSize
        // For example iconSize 64 gives 64 for type 1 and 128 for types 2, 4 and 8; the value is
        // stored in the shared ShapeDetector size used by later drawing.
        val renderSize = if (type == 1) baseSize else baseSize * 2

        ShapeDetector.currentSize = renderSize
        val dpi = resources.displayMetrics.densityDpi

        if(currentStep is ThemeStep) {
            val theme = (currentStep as ThemeStep).theme
            if (theme != null) {
                val file1 = File(applicationContext.getExternalFilesDir(null), "res").absoluteFile
                val folderPath = file1.toString() + "/icon_edit/" + theme.name
                val file = File(folderPath)
                // When the theme folder is missing, the loading view is shown and the download
                // callback takes over; no bitmap is produced or cached on this path.
                if (!file.exists()) {
                    binding.loadingView.visibility = View.VISIBLE
                    Request.downloadResource(
                        applicationContext,
                        theme.download_url!!,
                        file,
                        IconDownloadCallback(this)
                    )
                    return
                }
                updateIconPreview()
                return
            }
            val scale = shape.scale
            shape.scale = if (fullAllSpace) 1f else scale
            if (shape != ShapeType.SHAPE_07 && shape != ShapeType.SHAPE_04 && shape != ShapeType.SHAPE_10) {
                if (ShapeMatcher.currentType != shape) {
                    ShapeMatcher.currentMatrix = ShapeMatcher.createMatrix(shape)
                    ShapeMatcher.currentType = shape
                }
            }
            // A theme step without its theme has no pictures to draw
            throw NullPointerException()
        }
        val scale = shape.scale
        shape.scale = if (fullAllSpace) 1f else scale
        if (ShapeMatcher.currentType != shape) {
            ShapeMatcher.currentMatrix = ShapeMatcher.createMatrix(shape)
            ShapeMatcher.currentType = shape
        }
        if(isCalendarTheme && type!= 1){
            bitmap = CalendarWidgetHelper.renderCalendarIcon(type, this, binding.calendarContainer as ViewGroup)
        }
        else {
            // The dominant colour of the source icon, with the accent colour as fallback, feeds
            // the colour options for the base and adaptive branches.
            val color = PaletteBuilder(originBitmap).generate().dominantColor(
                resources.getColor(R.color.icon_edit_color_accent)
            )
            val option = ColorOptions()
            option.color = color

            when (currentStep.name) {
                "Add base" -> {
                    // Tags the source with the screen density so later drawing scales it
                    // consistently.
                    originBitmap.setDensity(dpi)
                    val shapeHelper = iconShapeHelper
                    val packageName = componentName?.packageName
                    val className = componentName?.className
                    val iconParams = arrayOfNulls<ShapeParams>(1)
                    // Fills the single slot with measured placement values for the source icon;
                    // the code below assumes the slot is never left null.
                    ShapeDetector.computeIconParams(originBitmap, iconParams)
                    iconParams[0]!!.flags = 0
                    // Google apps and the listed packages get a white base, the Drive entry its own tint
                    val baseColor = if (packageName != null && (packageName.startsWith("com.google.")
                                || TextUtils.equals(packageName, "com.android.vending")
                                || ShapeDetector.whiteBasePackages.contains(packageName))) {
                        if ("com.google.android.apps.docs" == packageName
                            && "com.google.android.apps.docs.app.NewMainProxyActivity" == className) {
                            ReceiverCompat.getColor(shapeHelper.context, R.color.resolve_item_google_drive_icon_bg_tint)
                        } else {
                            -1
                        }
                    } else {
                        0
                    }
                    // Only the layout shape is swapped for this package; scale, offsets and
                    // padding carry over from the measured params.
                    if (TextUtils.equals("com.whatsapp", packageName)) {
                        val old = iconParams[0]!!
                        iconParams[0] = ShapeParams(old.scale, old.offsetX, old.offsetY, ShapeType.SHAPE_WHATSAPP, old.padding)
                    }
                    val params = iconParams[0]!!
                    params.contentScale = 1.0f
                    params.scale *= 1.0f
                    params.flags = 0
                    bitmap = ShapeMatcher.drawBaseIcon(baseColor, ShapeDetector.currentSize, shape, params, option, originBitmap)
                }

                "Adapter" -> {
                    var drawableToBitmap = iconBitmap
                    try {
                        // Falls back to iconBitmap if there is no adaptive drawable, no
                        // foreground, or the conversion throws.
                        drawableToBitmap = BitmapUtils.drawableToBitmap(adaptiveDrawable!!.foreground!!, 0, 0, 7)
                    } catch (e: Throwable) {
                    }
                    drawableToBitmap.setDensity(dpi)
                    bitmap = iconShapeHelper.applyShape(drawableToBitmap, shape, option )
                }

                "Expand" -> {
                    // Assumes expandBitmap succeeds here; setupItems adds the "Expand" step only
                    // when it returned non-null.
                    bitmap = iconShapeHelper.applyShape(ShapeDetector.expandBitmap(originBitmap)!!, shape, ColorOptions())
                    bitmap.setDensity(dpi)
                }

                else -> {
                    bitmap = iconShapeHelper.applyShape(iconBitmap, shape, ColorOptions())
                }

            }
        }
        // Wide and tall styles are cropped to their opaque area
        if (!type.equals(1) && (!type.equals(8))) {
            val bounds = Rect()
            CalendarWidgetHelper.getOpaqueBounds(bitmap, bounds)
            if (type.equals(4)) {
                // Type 4 widens the bounds by 5px left and right and 2px top and bottom; opaque
                // bounds spanning x 10 to 100 become 5 to 105, a 100px wide crop.
                bounds.left -= 5
                bounds.right += 5
                bounds.top -= 2
                bounds.bottom += 2
            } else if (type.equals(2)) {
                bounds.left -= 2
                bounds.right += 2
                bounds.top -= 5
                bounds.bottom += 5
            }
            val bmp = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888)
            bmp.density = bitmap.density
            // Drawing at minus the bounds' origin moves the cropped region to the new bitmap's
            // top-left corner.
            Canvas(bmp).drawBitmap(
                bitmap, (-bounds.left).toFloat(), (-bounds.top).toFloat(), Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
            )
            bitmap = bmp
        }
        // Restores the scale that was replaced for fullAllSpace, since ShapeType values are shared
        // by every caller.
        shape.scale = scale
        if (!bitmapCache.containsKey(currentStep.name)) {
            bitmapCache.put(currentStep.name, bitmap)
        }
        else{
            // The bitmap is wrapped in a reference holder so the UI-thread task can read it after
            // this method returns.
            val ref = Ref.ObjectRef<Bitmap>()
            ref.element = bitmap
            this.runOnUiThread(TaskRunnable(25, this, ref))
        }
    }

    companion object{
        @JvmField
        var resultBitmap: Bitmap? = null
        @JvmField
        var defaultBitmap: Bitmap? = null
        @JvmField
        val calendarHelper = CalendarWidgetHelper(3)
        @JvmField
        val presetColors = arrayOf<Long>(
            4294875533L,
            4288005118L,
            4284927892L,
            4288655357L,
            4293813635L,
            4294960283L,
            4294938767L,
            4294083007L
        )
        @JvmStatic
        fun setupItems(context: IconEditActivity) {
            val componentName = context.componentName
            val arrayList = context.stepList
            if (componentName != null) {
                // The component-to-drawable table is parsed only while the shared cache is empty,
                // so later calls reuse it.
                if (AppFilterCache.entries.isEmpty()) {
                    val xml = context.resources.getXml(R.xml.appfilter_android_l)
                    // Any parse failure stops reading silently, leaving the entries gathered so
                    // far; the parser is closed either way.
                    runCatching {
                        xml.next()
                        var eventType = xml.eventType
                        while (eventType != XmlPullParser.END_DOCUMENT) {
                            if (TextUtils.equals(xml.name, "item")) {
                                val value = xml.getAttributeValue(null as String?, "component")
                                val value2 = xml.getAttributeValue(null as String?, "drawable")
                                // Items missing either attribute are skipped.
                                if (value != null && value2 != null) {
                                    AppFilterCache.entries.put(value, value2)
                                }
                            }
                            eventType = xml.next()
                        }
                    }
                    xml.close()
                }
                if (FeatureFlags.isAdaptiveSupported) {
                    val arrayHelper = ArrayHelper.getInstance(context)
                    val packageName = componentName.packageName
                    val userKey = UserKey.ofCurrentUser()
                    val widgets = arrayHelper.getWidgets(packageName, userKey)
                    // Only the first entry returned for the package is checked, and the "Adapter"
                    // step is added only when its preview is an adaptive icon.
                    if (!widgets.isEmpty()) {
                        val drawable =
                            (widgets[0] as WidgetInfoBase).getPreview(
                                context.resources.displayMetrics.densityDpi,
                                context
                            )
                        if (drawable is AdaptiveIconDrawable) {
                            val editStep = EditStep("Adapter")
                            arrayList.add(editStep)
                            context.adaptiveDrawable = drawable
                        }
                    }
                }
            }
            val bitmap2 = context.originBitmap
            val expandBitmap = ShapeDetector.expandBitmap(bitmap2)
            if (expandBitmap != null) {
                val editStep3 = EditStep("Expand")
                arrayList.add(editStep3)
                // Only set when expansion succeeds; the loop below overwrites currentStep anyway.
                context.currentStep = editStep3
            }
            val editStep5 = EditStep("Add base")
            // "Add base" is always added last, so the list holds one to three steps in the order
            // adapter, expand, base.
            arrayList.add(editStep5)
            for (step in arrayList) {
                context.currentStep = step
                // Index 9 is SHAPE_10, type 8; rendering it once per step fills bitmapCache with
                // one entry per step name.
                context.renderStyle(context.styleItems[9])
            }
            // After the loop the selection returns to the default step and first shape, matching
            // the field initial values.
            context.currentStep = EditStep("Add base")
            context.currentStyle = StyleItem(1,ShapeType.SHAPE_01)
                val componentName3 = context.componentName
                if (componentName3 != null) {
                    // The component's flattened string is looked up in the parsed table; only
                    // components listed there trigger a theme request.
                    val componentKey = AppFilterCache.entries.get(componentName3.toString()) as String?
                    if (componentKey != null) {
                        Request.newRetrofitReqData(
                            context,
                            "https://res.iconstore.example/bigicon/",
                            componentKey,
                            componentKey,
                            ThemeCallback(context),
                            IconEditThemeBean::class.java
                        )
                        // The calendar flag depends only on the key, not on whether the request
                        // succeeds.
                        context.isCalendarTheme = TextUtils.equals("l_theme_calendar", componentKey)
                    }
                }
            // Runs the second preview stage on the main thread once all step bitmaps are rendered.
            context.runOnUiThread(PreviewRunnable(context, 1))
        }
    }
}
