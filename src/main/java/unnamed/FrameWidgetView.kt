/*
 * Wraps a PhotoFrameWidget3 in a FrameLayout and forwards the ConfigurableWidgetView calls to it.
 * Item names become drawable bitmaps and colour indexes become colours before they are passed on.
 * The frame number given to PhotoFrameWidget3 is frameType with "Frame" removed, so "Frame12"
 * gives 12. A type that leaves no integer behind throws NumberFormatException during construction.
 * Setters with empty bodies leave the inner view unchanged.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.widget.FrameLayout
import com.norsalix.launcher.cool.R
import com.dalnorio.lib.base.bean.WidgetCfgBean
import com.dalnorio.lib.framewidget.FrameWidgetBean

@SuppressLint("ViewConstructor")
class FrameWidgetView(context: Context, var frameType: String): FrameLayout(context),
    ConfigurableWidgetView {
    val frameView = PhotoFrameWidget3(context, frameType.replace("Frame", "").toInt())

    init {
        println("测试10：$frameType")
        addView(frameView)
    }

    override fun setStyle(photoStyle: Int) {
        frameView.setStyle(photoStyle)
    }

    /**
     * A FrameWidgetBean takes precedence: it is stored and the resource selection is skipped.
     * Otherwise the bean is cleared, and photoStyle picks entries from the inner view's frame and
     * mask resource arrays according to widgetType.
     */
    override fun applyFrameData(photoStyle: Int, frameBean: Any?) {
        val maskResIds = frameView.maskResIds
        val frameResIds = frameView.frameResIds
        if (frameBean is FrameWidgetBean) {
            frameView.frameBean = frameBean
            return
        }
        frameView.frameBean = null
        frameView.photoStyle = photoStyle
        frameView.frameIndex = photoStyle
        // photoStyle must be a valid index into frameResIds, and into maskResIds in the default
        // branch, or ArrayIndexOutOfBoundsException is thrown. For example, photoStyle 2 on type
        // 12 uses frameResIds[2] with the fixed maskResIds[4].
        when (frameView.widgetType) {
            12 -> { // Frame12
                frameView.baseResId = frameResIds[photoStyle]
                frameView.overlayResId = maskResIds[4]
            }

            // Types 14 and 22 ignore photoStyle for the base image and use index 0.
            14 -> { // Frame14
                frameView.baseResId = frameResIds[0]
            }

            16, 17, 21 -> { // Frame16, Frame17, Frame21
                frameView.baseResId = frameResIds[photoStyle]
            }

            22 -> {
                frameView.baseResId = frameResIds[0]
                frameView.overlayResId = maskResIds[0]
                // Type 22 also looks up iv_bg inside the inner view and gives it a transparent
                // background; the !! throws if that id is not found there.
                frameView.backgroundView = frameView.findViewById(R.id.iv_bg)
                frameView.backgroundView!!.setImageResource(R.drawable.bg_transparent)
            }

            else -> {
                frameView.baseResId = frameResIds[photoStyle]
                frameView.overlayResId = maskResIds[photoStyle]
            }
        }
    }

    /**
     * bg_transparent and bg_none clear the background. bg_1 to bg_53 load the drawable of the same
     * name and pass its bitmap. bg_def and any unlisted name change nothing.
     */
    override fun setBgItem(item: String) {
        when {
            "bg_def" == item -> {
            }

            "bg_def" == item -> frameView.setBgItem(null)
            "bg_transparent" == item -> frameView.setBgItem(null)
            "bg_none" == item -> frameView.setBgItem(null)
            listOf(
                "bg_none", "bg_1", "bg_2", "bg_3", "bg_4", "bg_5", "bg_6", "bg_7", "bg_8", "bg_9",
                "bg_10", "bg_11", "bg_12", "bg_13", "bg_14", "bg_15", "bg_16", "bg_17", "bg_18",
                "bg_19", "bg_20", "bg_21", "bg_22", "bg_23", "bg_24", "bg_25", "bg_26", "bg_27",
                "bg_28", "bg_29", "bg_30", "bg_31", "bg_32", "bg_33", "bg_34", "bg_35", "bg_36",
                "bg_37", "bg_38", "bg_39", "bg_40", "bg_41", "bg_42", "bg_43", "bg_44", "bg_45",
                "bg_46", "bg_47", "bg_48", "bg_49", "bg_50", "bg_51", "bg_52", "bg_53",
            ).contains(item) -> {
                // This relies on a drawable with exactly the item's name existing in this package;
                // no resId check is made here.
                val resId: Int = context.resources.getIdentifier(item, "drawable", context.packageName)
                val bitmapDrawable = context.resources.getDrawable(resId, null)
                val bitmap = BitmapUtils.toBitmap(bitmapDrawable)
                frameView.setBgItem(bitmap)
            }
        }
    }

    /**
     * This setter and the other empty overrides below have no effect on this frame view.
     */
    override fun setCalendar(isCalendar: Boolean) {
    }

    override fun setDate(dateStr: String) {
    }

    override fun setDifficulty(difficulty: Int) {
    }

    override fun setEditConfig(editConfig: EditConfig) {
        frameView.setEditConfig(editConfig)
    }

    /**
     * Negative indexes leave the font colour unchanged. Indexes 0 to 19 pick from the 20-entry
     * table, and 20 or more throw ArrayIndexOutOfBoundsException.
     */
    override fun setFontColor(colorIndex: Int) {
        val bgColor:  Int
        if (colorIndex > -1) {
            bgColor = if (colorIndex != -1) {
                intArrayOf(
                    -1, -16777216, -103573, -98481, -6335957, -23294, -2838729, -331052, -15104,
                    -15145338, -8855665, -12997463, -16718081, -14774273, -12163140, -8625922,
                    -3904018, -553037, -1117194, -5657683,
                )[colorIndex]
            } else {
                Color.WHITE
            }
            frameView.setFontColor(bgColor)
        }
    }

    override fun setFontScan(colorIndex: Int) {
    }

    override fun setIconCount(count: Int) {
    }

    override fun setIconCountSmall(count: Int) {
    }

    override fun setWidgetCfgBean(widgetCfgBean: WidgetCfgBean?) {
    }

    override fun setIcons(icons: ArrayList<ComponentName>) {
    }

    /**
     * A named lamination is loaded only if its identifier resolves (resId > 0); otherwise the call
     * does nothing. lamination_none instead passes a transparent bitmap the size of icon_none, so
     * the lamination is cleared rather than left as it was.
     */
    override fun setLamination(item: String) {
        if ("lamination_none" != item) {
            val resId = context.resources.getIdentifier(item, "drawable", context.packageName)
            if (resId > 0) {
                val drawable = context.resources.getDrawable(resId, null)
                frameView.setLamination(BitmapUtils.toBitmap(drawable))
            }
        } else {
            val resId = R.drawable.icon_none
            val drawable = context.resources.getDrawable(resId, null)
            val initBitmap = BitmapUtils.toBitmap(drawable)
            // A new ARGB_8888 bitmap starts fully transparent, and drawing TRANSPARENT keeps it
            // that way.
            val bitmap = Bitmap.createBitmap(
                initBitmap.width,
                initBitmap.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.TRANSPARENT)
            frameView.setLamination(bitmap)
        }
    }

    /**
     * Only Frame15 and Frame16 take borders; other frame types ignore this call.
     */
    override fun setBorder(item: String) {
        if (frameType == "Frame15" || frameType == "Frame16") {
            if ("border_none" == item) {
                val resId = R.drawable.icon_none
                val drawable = context.resources.getDrawable(resId, null)
                val initBitmap = BitmapUtils.toBitmap(drawable)
                val bitmap = Bitmap.createBitmap(
                    initBitmap.width,
                    initBitmap.height,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                canvas.drawColor(Color.TRANSPARENT)
                frameView.setBorder(bitmap)
            } else {
                // The drawable name depends on the frame. For example, item "b" becomes "b1_small"
                // on Frame15 and "bmedium" on Frame16.
                val name = if (frameType == "Frame15") {
                    "${item}1_small"
                } else {
                    "${item}medium"
                }
                val resId = context.resources.getIdentifier(name, "drawable", context.packageName)
                // A name with no matching drawable resolves to 0 and is skipped, so the previous
                // border stays.
                if (resId > 0) {
                    val drawable = context.resources.getDrawable(resId, null)
                    frameView.setBorder(BitmapUtils.toBitmap(drawable))
                }
            }
        }
    }

    override fun setPhotoPath(path: String) {
        frameView.setPhotoPath(path)
    }

    override fun setSelectedPhotoPath(path: String) {
    }

    override fun setRemainDays(remainDays: Int) {
    }

    override fun setTitle(title: String) {
        frameView.setTitle(title)
    }

    override fun setTransparency(transparency: Int) {
    }

    override fun reset() {

    }

    override fun setTint(tint: Int) {

    }
}
