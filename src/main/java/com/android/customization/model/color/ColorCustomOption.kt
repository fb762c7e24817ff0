/*
 * Describes a color option built from foreground and background lists of color entries, with Gson
 * key names "fg", "bg" and "pre_method". It draws its own thumbnail, checks whether it matches a
 * stored theme option, and writes its lists back out as JSON. bindThumbnailTile either merges
 * colors from child options into a circle group or tints preview icons from the first entry of
 * each list. isActive and getJsonPackages both turn the two lists into Gson JSON text, and
 * isActive compares that text with each stored option's color map. ColorCustomInfo describes one
 * color entry and takes its type from its Gradient.
 */
package com.android.customization.model.color

import android.graphics.Color
import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.norsalix.launcher.cool.R
import org.json.JSONObject
import unnamed.LauncherHelper
import unnamed.ListUtils
import unnamed.NoOpCallback
import unnamed.OptionsManager
import unnamed.PaletteStyle
import unnamed.ThemeOption
import unnamed.ThemeOptionsManager

/**
 * Data class whose equals and hashCode are written by hand below, so they ignore title, pre_method
 * and tag; title is private and only passed to the ColorOption constructor.
 */
@Keep
data class ColorCustomOption(
    @SerializedName("fg")
    val foregroundColors: MutableList<ColorCustomInfo> = mutableListOf(),

    @SerializedName("bg")
    val backgroundColors: MutableList<ColorCustomInfo> = mutableListOf(),

    private var title: String = "",

    var colorOptionsChilds: MutableList<ColorOption> = arrayListOf(),

    @SerializedName("pre_method")
    var pre_method: String = "",

) : ColorOption(title, HashMap(), false, PaletteStyle.SPRITZ, 0) {

    val TAG = "ColorCustomOption"
    var tag: String = ""
    /**
     * Takes part in equals and hashCode, so two options with identical colors but different icon
     * pack names are not equal.
     */
    var iconpack_name = ""

    /**
     * Picks one of three renderings: a merged color group when there are children, a placeholder
     * icon for source, random or custom types, or tinted preview swatches otherwise.
     */
    override fun bindThumbnailTile(view: View) {
        view.findViewById<ImageView>(R.id.color_preview_empty)?.visibility = View.GONE
        val res = view.context.resources
        val colorsGroup = view.findViewById<CircleColorGroupView>(R.id.color_preview_colors_group)!!
        colorsGroup.visibility = View.GONE
        // The parent's own colors and every child's colors go into sets, so a color repeated
        // across entries appears once; mutableSetOf keeps insertion order, so the parent's colors
        // come first.
        if (colorOptionsChilds.isNotEmpty()) {
            val backgroundSet = mutableSetOf<Int>()
            val foregroundSet = mutableSetOf<Int>()
            for (info in foregroundColors) foregroundSet.addAll(info.colors.toMutableList())
            for (info in backgroundColors) backgroundSet.addAll(info.colors.toMutableList())
            for (item in colorOptionsChilds) {
                // Each child must be a ColorCustomOption; any other ColorOption in the list throws
                // ClassCastException here.
                item as ColorCustomOption
                for (info in item.foregroundColors) foregroundSet.addAll(info.colors.toMutableList())
                for (info in item.backgroundColors) backgroundSet.addAll(info.colors.toMutableList())
            }
            val stroke = view.findViewById<View>(R.id.stroke)

            stroke?.visibility = View.GONE
            colorsGroup.visibility = View.VISIBLE
            colorsGroup.foregroundColors = foregroundSet.toList()
            colorsGroup.backgroundColors = backgroundSet.toList()
            colorsGroup.invalidate()
        } else {
            // With no children, foregroundColors must hold at least one entry, and the checks
            // below also index backgroundColors[0] and colors[0]. Empty lists or arrays throw
            // IndexOutOfBoundsException.
            if (foregroundColors[0].type == ColorCustomInfo.COLOR_TYPE_SOURCE ||
                foregroundColors[0].type == ColorCustomInfo.COLOR_TYPE_RANDOM ||
                foregroundColors[0].type == ColorCustomInfo.COLOR_TYPE_CUSTOM
            ) {
                for (i in mPreviewColorIds.indices) {
                    val icon = view.findViewById<ImageView>(mPreviewColorIds[i])!!
                    // Tints every preview swatch with color value 0 so that only the placeholder
                    // icon below shows a glyph.
                    val color = 0
                    icon.drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                }
                val emptyIcon = view.findViewById<ImageView>(R.id.color_preview_empty)
                emptyIcon?.visibility = View.VISIBLE
                when (foregroundColors[0].type) {
                    ColorCustomInfo.COLOR_TYPE_SOURCE -> {
                        emptyIcon?.setImageResource(R.drawable.ic_color_option_auto_fit)
                    }

                    ColorCustomInfo.COLOR_TYPE_RANDOM -> {
                        emptyIcon?.setImageResource(R.drawable.ic_color_option_random)
                    }

                    ColorCustomInfo.COLOR_TYPE_CUSTOM -> {
                        emptyIcon?.setImageResource(R.drawable.ic_color_option_custom)
                    }

                    else -> {}
                }
            } else {
                // Swatches fall back to earlier values: one foreground entry gives (color1,
                // color1, bg), two give (color1, color2, bg), and exactly three give (color1,
                // color2, color3). Four or more leave color3 as bg, because only size 3 is
                // checked.
                val bg = backgroundColors[0].colors!![0]
                val color1 = foregroundColors[0].colors!![0]
                var color2 = color1
                var color3 = bg
                if (foregroundColors.size >= 2) {
                    color2 = foregroundColors[1].colors!![0]
                }
                if (foregroundColors.size == 3) {
                    color3 = foregroundColors[2].colors!![0]
                }
                // An activated (selected) tile uses a different padding dimension, so the swatch
                // size changes with selection.
                val tp = if (view.isActivated) R.dimen.color_seed_option_tile_padding_selected
                else R.dimen.color_seed_option_tile_padding
                val tilePadding = res.getDimensionPixelSize(tp)

                // The outline is shown only when the background equals Color.WHITE exactly
                // (0xFFFFFFFF), so it stays visible against a light tile; near-white colors get no
                // stroke.
                view.findViewById<View>(R.id.stroke)?.visibility =
                    if (bg == Color.WHITE) View.VISIBLE else View.GONE

                for (i in mPreviewColorIds.indices) {
                    val icon = view.findViewById<ImageView>(mPreviewColorIds[i])!!
                    // Any swatch index beyond 2 is painted with the background color.
                    val color = when (i) {
                        0 -> color1
                        1 -> color2
                        2 -> color3
                        else -> bg
                    }
                    icon.drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                    icon.setPadding(tilePadding, tilePadding, tilePadding, tilePadding)
                }
                view.contentDescription = getContentDescription(view.context)
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.color_option
    }

    /**
     * Compared with ThemeOption.source in isActive; an option whose source is "custom" or empty
     * can match.
     */
    override fun getSource(): String {
        return "custom"
    }

    // Active when a stored option has the same style, source and serialized colors.
    override fun isActive(themeOptionsManager: OptionsManager): Boolean {
        // Throws ClassCastException for any other OptionsManager type.
        themeOptionsManager as ThemeOptionsManager
        LauncherHelper.getThemedInstance(null).isThemedIconEnabled
        // When the themed-icon flag is off, the method returns false without looking at any stored
        // option.
        if (LauncherHelper.getThemedInstance(null).isThemedIconEnabled) {
            if (ListUtils.isEmpty(themeOptionsManager.themeOptions)) {
                // Seeds an empty option list with the manager's current option, so the loop has
                // something to compare against.
                themeOptionsManager.addOption(themeOptionsManager.currentOption())
            }
            val themeOptions = themeOptionsManager.themeOptions
            // The JSON is computed on the first call and reused on later calls for as long as the
            // field is non-empty.
            if (backgroundColorsJson.isNullOrEmpty()) {
                backgroundColorsJson = Gson().toJson(backgroundColors)
            }
            if (foregroundColorsJson.isNullOrEmpty()) {
                foregroundColorsJson = Gson().toJson(foregroundColors)
            }
            for (option in themeOptions) {
                option as ThemeOption
                var optionStyle = option.style
                // A stored option with no style is treated as TONAL_SPOT, so it matches only if
                // this option's style string is TONAL_SPOT.
                if (TextUtils.isEmpty(optionStyle)) {
                    optionStyle = PaletteStyle.TONAL_SPOT.toString()
                }
                val isStyleEquals = TextUtils.equals(style.toString(), optionStyle)
                val colorMap = option.colorMap
                val source = option.source
                val isSourceEquals = TextUtils.isEmpty(source) || getSource() == source
                // The map values are compared as strings with the Gson output, so a match needs
                // identical JSON text, not just equal colors.
                val bg = colorMap["bg"] as String?
                val fg = colorMap["fg"] as String?
                if (isSourceEquals && isStyleEquals && bg == backgroundColorsJson &&
                    fg == foregroundColorsJson
                ) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Order matters in every list: the same entries in a different order make the options unequal.
     * Children are compared with their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ColorCustomOption) {
            if (other.iconpack_name != iconpack_name) return false
            if (other.foregroundColors.size == foregroundColors.size &&
                other.backgroundColors.size == backgroundColors.size
            ) {
                for (i in other.foregroundColors.indices)
                    if (other.foregroundColors[i] != foregroundColors[i]) return false
                for (i in other.backgroundColors.indices)
                    if (other.backgroundColors[i] != backgroundColors[i]) return false
                if (colorOptionsChilds.size == other.colorOptionsChilds.size) {
                    for (i in colorOptionsChilds.indices)
                        if (colorOptionsChilds[i] != other.colorOptionsChilds[i]) return false
                    return true
                }
                return false
            } else {
                return false
            }
        }
        return false
    }

    /**
     * Cache fields filled lazily by isActive; getJsonPackages builds its own local JSON and does
     * not update them.
     */
    var foregroundColorsJson: String? = null
    var backgroundColorsJson: String? = null

    /**
     * Returns a new NoOpCallback on every call.
     */
    override fun getPreviewInfo(): NoOpCallback = NoOpCallback()

    /**
     * The hash combines what equals compares: the color lists, iconpack_name and children.
     */
    override fun hashCode(): Int {
        var result = foregroundColors.hashCode()
        result = 31 * result + backgroundColors.hashCode()
        result = 31 * result + iconpack_name.hashCode()
        result = 31 * result + colorOptionsChilds.hashCode()
        return result
    }

    /**
     * Adds the two lists to the superclass object as JSON strings, not nested arrays, under the
     * same "fg" and "bg" keys used for Gson mapping.
     */
    override fun getJsonPackages(insertTimestamp: Boolean): JSONObject {
        val jsonObject = super.getJsonPackages(insertTimestamp)
        val foregroundColorsJson = Gson().toJson(foregroundColors)
        val backgroundColorsJson = Gson().toJson(backgroundColors)
        jsonObject.put("fg", foregroundColorsJson)
        jsonObject.put("bg", backgroundColorsJson)
        return jsonObject
    }

    /**
     * One color entry. Equality is value-based over the arrays, using contentEquals and
     * contentHashCode, because the generated data class versions would compare array references.
     */
    @Keep
    data class ColorCustomInfo @JvmOverloads constructor(
        var type: String = NONE_GRADIENT,

        @SerializedName("colors") var colors: IntArray = intArrayOf(),

        @SerializedName("color_hex") var colorHex: Array<String> = arrayOf(),

        @SerializedName("colorTypes") var colorTypes: Array<String> = arrayOf(),

        var positions: FloatArray = floatArrayOf(0f, 1f),

        var angle: Int = 0,

        var radial: Float = 1f,

        var xOffset: Float = 0.5f,

        var yOffset: Float = 0.5f,

        var gradient: Gradient = Gradient(type = type),

        ) {

        /**
         * Stays uninitialized until assigned; equals and hashCode check isInitialized before
         * reading it, to avoid UninitializedPropertyAccessException.
         */
        lateinit var previewInfo: NoOpCallback

        init {
            // The gradient's type always wins. The default Gradient is built from the type
            // argument, so by default nothing changes, but passing type "line_gradient" with a
            // gradient of type "none" leaves type as "none".
            type = gradient.type
        }

        /**
         * A Gson round trip, so the copy gets freshly deserialized arrays and a freshly
         * deserialized gradient.
         */
        fun deepCopy(): ColorCustomInfo {
            val json = Gson().toJson(this)
            return Gson().fromJson(json, ColorCustomInfo::class.java)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ColorCustomInfo) return false

            if (type != other.type) return false
            if (!colors.contentEquals(other.colors)) return false
            if (!colorHex.contentEquals(other.colorHex)) return false
            if (!colorTypes.contentEquals(other.colorTypes)) return false
            if (!positions.contentEquals(other.positions)) return false
            if (angle != other.angle) return false
            if (radial != other.radial) return false
            if (xOffset != other.xOffset) return false
            if (yOffset != other.yOffset) return false
            if (gradient != other.gradient) return false
            // Two entries without previewInfo count as equal; if only one has it set, they are
            // unequal.
            if (!this::previewInfo.isInitialized && !other::previewInfo.isInitialized) return true
            if (this::previewInfo.isInitialized != other::previewInfo.isInitialized) return false
            if (previewInfo != other.previewInfo) return false

            return true
        }

        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + colors.contentHashCode()
            result = 31 * result + colorHex.contentHashCode()
            result = 31 * result + colorTypes.contentHashCode()
            result = 31 * result + positions.contentHashCode()
            result = 31 * result + angle
            result = 31 * result + radial.hashCode()
            result = 31 * result + xOffset.hashCode()
            result = 31 * result + yOffset.hashCode()
            result = 31 * result + gradient.hashCode()
            if (this::previewInfo.isInitialized) {
                result = 31 * result + previewInfo.hashCode()
            }
            return result
        }

        override fun toString(): String {
            val anglePart =
                angle
            val colorTypeItsPart = colorTypes.joinToString { "\"$it\"" }
            // Drops the alpha byte and prints six hex digits; for example, 0xFF112233 becomes
            // "#112233". colorHex and gradient are left out of this text.
            val colorItsPart = colors.joinToString { "\"#%06X\"".format(it and 0xFFFFFF) }
            val pointesItsPart = positions.joinToString()
            val radialPart = radial
            val typePart = type
            val xOffsetPart = xOffset
            val yOffsetPart = yOffset
            return """
    {
        "angle": $anglePart,
        "colorTypes": [$colorTypeItsPart],
        "colors": [$colorItsPart],
        "positions": [$pointesItsPart],
        "radial": $radialPart,
        "type": "$typePart",
        "xOffset": $xOffsetPart,
        "yOffset": $yOffsetPart
    }
    """.trimIndent()
        }

        companion object {
            /**
             * Type strings: the gradient names and "none" describe the shape, and the COLOR_TYPE
             * values describe how a color is chosen. bindThumbnailTile switches on SOURCE, RANDOM
             * and CUSTOM.
             */
            const val LINE_GRADIENT = "line_gradient"
            const val SWEEP_GRADIENT = "sweep_gradient"
            const val RADIAL_GRADIENT = "radial_gradient"
            const val NONE_GRADIENT = "none"
            const val COLOR_TYPE_NORMAL = "color_normal"
            const val COLOR_TYPE_NORMAL_GRAY = "color_normal_gray"
            const val COLOR_TYPE_CONTRASTING_COLOR = "color_contrasting"
            const val COLOR_TYPE_GENERAL_COLOR = "color_general"
            const val COLOR_TYPE_SOURCE = "color_source"
            const val COLOR_TYPE_WALLPAPER = "color_wallpaper"
            const val COLOR_TYPE_GENERATE_NEAR_CONTRAST = "color_generate_near_contrast"
            const val COLOR_TYPE_GENERATE_SPLIT_3 = "color_generate_split_3"
            const val COLOR_TYPE_GENERATE_SPLIT_8 = "color_generate_split_8"
            const val COLOR_TYPE_GENERATE_SPLIT_16 = "color_generate_split_16"
            const val COLOR_TYPE_RANDOM = "color_random"
            const val COLOR_TYPE_CUSTOM = "color_custom"
        }
    }

    /**
     * Gradient geometry for one entry; its type is what ColorCustomInfo copies into its own type
     * field on construction.
     */
    @Keep
    data class Gradient(
        var angle: Int = 0,
        var positions: FloatArray = floatArrayOf(0f, 1f),
        var radial: Float = 1f,
        var xOffset: Float = 0.5f,
        var yOffset: Float = 0.5f,
        var type: String = ColorCustomInfo.COLOR_TYPE_NORMAL
    ) {

        /**
         * type is not compared here or hashed below, so gradients that differ only in type are
         * equal and hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Gradient) return false

            if (angle != other.angle) return false
            if (!positions.contentEquals(other.positions)) return false
            if (radial != other.radial) return false
            if (xOffset != other.xOffset) return false
            if (yOffset != other.yOffset) return false

            return true
        }

        override fun hashCode(): Int {
            var result = angle
            result = 31 * result + positions.contentHashCode()
            result = 31 * result + radial.hashCode()
            result = 31 * result + xOffset.hashCode()
            result = 31 * result + yOffset.hashCode()
            return result
        }
    }
}
