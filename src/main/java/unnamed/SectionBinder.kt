/*
 * Builds and wires the editor views for one section of an EditWidgetConfig, one SectionBinder per
 * section type. createView constructs the view matching type, keeps it and the LazyStateHolder in
 * fields, and seeds initial values from defaults or from the widget_data_<id> preferences; bind
 * then reads an EditWidgetConfig into that stored view and attaches listeners built from it. bind
 * depends on createView having run first for the same type, since it casts sectionView to that
 * type's class. findSectionView searches a view tree for an ImageSectionView.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.collection.dalnorio.customview.BackgroundSectionView
import com.collection.dalnorio.customview.BorderSectionView
import com.collection.dalnorio.customview.CalendarSectionView
import com.collection.dalnorio.customview.DiffcultGameView
import com.collection.dalnorio.customview.FontColorSectionView
import com.collection.dalnorio.customview.FontScanSectionView
import com.collection.dalnorio.customview.IconCountSmallView
import com.collection.dalnorio.customview.IconCountView
import com.collection.dalnorio.customview.LaminationSectionView
import com.collection.dalnorio.customview.PositionView
import com.android.wallpaper.picker.SectionView
import com.collection.dalnorio.customview.TitleView
import com.collection.dalnorio.customview.TransparencyView
import com.weather.widget.WidgetWeatherActivity

/**
 * type picks the branch in both methods; it is matched against the companion constants 0 to 14,
 * and every other value, having no constant of its own, produces a TransparencyView.
 */
class SectionBinder(val type: Int) : SectionBinding {

    /**
     * Written only by createView. In bind, BACKGROUND casts it to a non-null type and fails when
     * it is null, BORDER, FONT_COLOR, FONT_SCAN and LAMINATION throw
     * UninitializedPropertyAccessException only when wf is non-null, and the rest skip silently.
     */
    @JvmField
    var sectionView: SectionView? = null
    /**
     * Set by every createView branch; bind's PROGRESS and POSITION branches dereference it with !!
     * to publish the config, so they throw if createView has not run.
     */
    @JvmField
    var config: LazyStateHolder? = null

    /**
     * A null wf is handled per branch: BACKGROUND always throws on wf!!, ROUND_CORNER, SHAPE and
     * IMAGE throw only when their view exists, BORDER, FONT_COLOR, FONT_SCAN and LAMINATION do
     * nothing, and the others pass null on to their listeners.
     */
    override fun bind(wf: EditWidgetConfig?) {
        when (type) {
            BACKGROUND -> {
                (sectionView as BackgroundSectionView).apply {
                    val bg = wf!!.backgroundName
                    val listener = WallpaperActionTask(0, this@SectionBinder, wf)
                    // indexOf gives -1 when backgroundName is not among ids, for example an id
                    // that createView removed for a locked type, so selectedIndex becomes -1.
                    val index = ids.indexOf(bg)
                    selectedIndex = index
                    this.listener = listener
                }
            }
            BORDER -> {
                wf?.let {
                    (sectionView as BorderSectionView?
                        ?: throw UninitializedPropertyAccessException("lateinit property borderSectionView has not been initialized")).apply {
                        selectedColorIndex = it.BORDER_NONE_KEY
                        borderListener = ActionHandler2(17, it, this@SectionBinder)
                    }
                }
            }
            CALENDAR -> {
                (sectionView as CalendarSectionView?)?.apply {
                    setCalendarListener(ActionHandler2(this@SectionBinder, 19, wf, false))
                }
            }
            DIFFICULT -> {
                (sectionView as DiffcultGameView?)?.apply {
                    setDiffcultSelectedListener(ActionHandler2(this@SectionBinder, 27, wf, false))
                }
            }
            FONT_COLOR -> {
                wf?.let {
                    (sectionView as FontColorSectionView?
                        ?: throw UninitializedPropertyAccessException("lateinit property fontColorSectionView has not been initialized")).apply {
                        selectedColorIndex = it.textColor
                        fontColorListener = ArrayPoolHolder(it, 5, this@SectionBinder, false)
                    }
                }
            }
            FONT_SCAN -> {
                wf?.let {
                    (sectionView as FontScanSectionView?
                        ?: throw UninitializedPropertyAccessException("lateinit property fontScanSectionView has not been initialized")).apply {
                        selectedFontIndex = it.fontIndex
                        fontScanListener = ArrayPoolHolder(it, 6, this@SectionBinder, false)
                        applySelectedFont()
                    }
                }
            }

            ICON_NUM -> {
                (sectionView as IconCountView?)?.apply {
                    setIconCountSetListener(ArrayPoolHolder(17, this@SectionBinder, wf))
                }
            }
            ICON_NUM_SMALL -> {
                (sectionView as IconCountSmallView?)?.apply {
                    setIconCountSetListener(ArrayPoolHolder(18, this@SectionBinder, wf))
                }
            }
            ROUND_CORNER -> {
                (sectionView as RoundCornerSectionView?)?.apply {
                    var radius = wf!!.cornerRadius
                    cornerListener = WallpaperActionTask(5, this@SectionBinder, wf)
                }
            }
            PROGRESS -> {
                (sectionView as ProgressSectionView?)?.apply {
                    setListener(ConfigParser(wf, 3))
                }
                // The config is published to config.state even when the view is null, because this
                // step sits outside the safe call.
                config!!.state.value = wf
            }
            LAMINATION -> {
                wf?.let {
                    (sectionView as LaminationSectionView?
                        ?: throw UninitializedPropertyAccessException("lateinit property laminationSectionView has not been initialized")).apply {
                        selectedColorIndex = it.LAMINATION_NONE_KEY
                        laminationListener = ArrayPoolHolder(it, 21, this@SectionBinder, false)
                    }
                }
            }
            POSITION -> {
                // Published before the view is touched, so it happens whether or not a
                // PositionView exists.
                config!!.state.value = wf
                (sectionView as PositionView?)?.apply {
                    // Reads the saved location through WidgetWeatherActivity using the view's
                    // context; when parsing yields null the location text is left as it was.
                    val wfData = WidgetWeatherActivity.parseLocation(WidgetWeatherActivity.readLocationData(context), null)
                    wfData?.let {
                        locationText.setText(it.locality)
                    }
                    locationButton.setOnClickListener(ViewClickListener(9, this@SectionBinder, wf))
                }
            }
            SHAPE -> {
                (sectionView as ShapeChooserView?)?.apply {
                    var shape = wf!!.zoomLevel
                    listener = WallpaperActionTask(1, this@SectionBinder, wf)
                }
            }
            TEXT -> {
                (sectionView as TitleView?)?.apply {
                    setTitleSetListener(MultiHolder(16, this@SectionBinder, wf))
                }
            }
            IMAGE -> {
                (sectionView as ImageSectionView?)?.apply {
                    var progress = wf!!.progress
                    imageListener = WallpaperActionTask(6, this@SectionBinder, wf)
                }
            }
            else -> {
                (sectionView as TransparencyView?)?.apply {
                    setTransparencySetListener(MultiHolder(19, this@SectionBinder, wf))
                }
            }
        }
    }

    /**
     * Every branch stores config and replaces sectionView, so a second call discards the previous
     * view. Only CALENDAR binds itself; other sections need a separate bind call. When id > 0,
     * saved values come from the SharedPreferences file widget_data_<id>; otherwise, or when a key
     * is missing, the hard-coded defaults stand.
     */
    override fun createView(act: FragmentActivity, config: LazyStateHolder, id: Int, wf: EditWidgetConfig?): SectionView {
        when (type) {
            BACKGROUND -> {
                this.config = config
                sectionView = BackgroundSectionView(act, null)
                wf?.let {
                    it.typeName?.let { typeName ->
                        val lockedIds = EditWidgetConfig.LOCKED_IDS
                        // Scans the first 38 entries of LOCKED_IDS for the config's typeName; the
                        // array must hold at least 38 entries or indexing throws. A null typeName
                        // skips the scan.
                        for (i in 0 until 38) {
                            if (lockedIds[i] == typeName) {
                                // Locked types drop the second and third background choices
                                (sectionView as BackgroundSectionView).apply {
                                    locked = true
                                    // Index 2 is removed before index 1 so the earlier removal
                                    // does not shift the later target; items and ids lose the same
                                    // positions to stay parallel. With four choices A, B, C, D
                                    // this leaves A, D; with two, only B goes, leaving A.
                                    if (items.size > 2) {
                                        items.removeAt(2)
                                        ids.removeAt(2)
                                    }
                                    if (items.size > 1) {
                                        items.removeAt(1)
                                        ids.removeAt(1)
                                    }
                                    adapter.notifyDataSetChanged()
                                }
                                // Stops after the first match; a duplicate typeName in LOCKED_IDS
                                // would otherwise remove two more choices.
                                break
                            }
                        }
                    }
                }
                if (id > 0) {
                    val _background = "background"
                    act.getSharedPreferences("widget_data_$id", Activity.MODE_PRIVATE)?.apply {
                        val background = getString(_background, "")
                    }
                }
                return sectionView as BackgroundSectionView

            }
            BORDER -> {
                sectionView = BorderSectionView(act, null)
                this.config = config
                return sectionView as BorderSectionView
            }
            CALENDAR -> {
                sectionView = CalendarSectionView(act, null)
                this.config = config
                // CALENDAR is bound here, before the saved flag is applied, so its listener is
                // already attached when setCalendar runs; a missing key gives false.
                bind(wf)
                if (id > 0) {
                    val _calendar = "calendar"
                    act.getSharedPreferences("widget_data_$id", Activity.MODE_PRIVATE)?.apply {
                        val calendar = getBoolean(_calendar, false)
                        (sectionView as CalendarSectionView?)?.setCalendar(calendar)
                    }
                }
                return sectionView as CalendarSectionView
            }
            DIFFICULT -> {
                sectionView = DiffcultGameView(act, null)
                this.config = config

                return sectionView as DiffcultGameView
            }
            FONT_COLOR -> {
                this.config = config
                sectionView = FontColorSectionView(act, null)
                return sectionView as FontColorSectionView
            }
            FONT_SCAN -> {
                this.config = config
                sectionView = FontScanSectionView(act, null)
                return sectionView as FontScanSectionView
            }
            ICON_NUM -> {
                sectionView = IconCountView(act, null)
                this.config = config
                (sectionView as IconCountView).setIconCount(7)
                if (id > 0) {
                    act.getSharedPreferences("widget_data_$id", Activity.MODE_PRIVATE)?.apply {
                        val iconCount = getInt("icon_count", 7)
                        (sectionView as IconCountView).setIconCount(iconCount)
                    }
                }
                return sectionView as IconCountView
            }
            ICON_NUM_SMALL -> {

                sectionView = IconCountSmallView(act, null)
                this.config = config
                (sectionView as IconCountSmallView).setIconCount(3)
                if (id > 0) {
                    act.getSharedPreferences("widget_data_$id", Activity.MODE_PRIVATE)?.apply {
                        val iconCount = getInt("icon_count_small", 3)
                        (sectionView as IconCountSmallView).setIconCount(iconCount)
                    }
                }
                return sectionView as IconCountSmallView
            }
            ROUND_CORNER -> {
                this.config = config
                // ROUND_CORNER, SHAPE and IMAGE require a non-null wf here and hand its typeName,
                // which may be null, to the view.
                val key = wf!!.typeName
                sectionView = RoundCornerSectionView(act, key)
                return sectionView as RoundCornerSectionView
            }
            PROGRESS -> {
                sectionView = ProgressSectionView(act)
                this.config = config
                return sectionView as ProgressSectionView
            }
            LAMINATION -> {
                sectionView = LaminationSectionView(act, null)
                this.config = config
                return sectionView as LaminationSectionView
            }
            POSITION -> {
                sectionView = PositionView(act, null)
                this.config = config
                return sectionView as PositionView
            }
            SHAPE -> {
                this.config = config
                val key = wf!!.typeName
                sectionView = ShapeChooserView(act, key)
                return sectionView as ShapeChooserView
            }
            TEXT -> {
                sectionView = TitleView(act, null)
                this.config = config
                if (id > 0) {
                    val _title = "title"
                    act.getSharedPreferences("widget_data_$id", Activity.MODE_PRIVATE)?.apply {
                        val title = getString(_title, "")
                        // An empty or missing title leaves the view's own title untouched, since
                        // getString returns the empty default when the key is absent.
                        if (title != "")
                            (sectionView as TitleView).setTitle(title)
                    }
                }
                return sectionView as TitleView
            }
            IMAGE -> {
                this.config = config
                val key = wf!!.typeName
                sectionView = ImageSectionView(act, key, wf)

                return sectionView as ImageSectionView
            }
            else -> {
                sectionView = TransparencyView(act, null)
                this.config = config
                (sectionView as TransparencyView).setTransparency(100)

                if (id > 0) {
                    act.getSharedPreferences("widget_data_$id", Activity.MODE_PRIVATE)?.apply {
                        val iconCount = getInt("transparency", 100)
                        (sectionView as TransparencyView).setTransparency(iconCount)
                    }
                }

                return sectionView as TransparencyView
            }
        }
    }

    /**
     * The type codes run 0 to 14 with no gaps; they are private, so callers must pass the matching
     * raw int to the constructor.
     */
    companion object {
        private const val BACKGROUND = 0
        private const val BORDER = 1
        private const val CALENDAR = 2
        private const val DIFFICULT = 3
        private const val FONT_COLOR = 4
        private const val FONT_SCAN = 5
        private const val ICON_NUM = 6
        private const val ICON_NUM_SMALL = 7
        private const val SHAPE = 8
        private const val LAMINATION = 9
        private const val POSITION = 10
        private const val PROGRESS = 11
        private const val ROUND_CORNER = 12
        private const val IMAGE = 13
        private const val TEXT = 14

        /**
         * Depth-first, pre-order search: v itself is checked first, then each child subtree in
         * index order, and the first ImageSectionView found is returned. For a layout whose child
         * 0 holds no match and whose child 1 wraps one, the recursion into child 1 returns it.
         * Non-group views without a match give null.
         */
        @JvmStatic
        fun findSectionView(v: View): ImageSectionView? {
            if (v is ImageSectionView) {
                return v
            } else if (v is ViewGroup) {
                for (i in 0 until v.childCount)
                    findSectionView(v.getChildAt(i))?.let {
                        return it
                    }
            }
            return null
        }
    }
}
