package com.collection.dalnorio.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.norsalix.launcher.cool.R

import unnamed.BaseViewHolder
import unnamed.ClickHandler
import unnamed.FontScanListener
import unnamed.FontStyleOption
import unnamed.FontStyleType
import androidx.databinding.DataBindingUtil

class FontScanSectionView constructor(
    context: Context,
    attrs: AttributeSet?
) : SectionView(context, attrs) {

    var fontScanListener: FontScanListener? = null
    /**
     * Starts at 0, the "Default" entry of fontStyles.
     */
    var selectedFontIndex = 0

    val binding: BaseViewHolder
    @JvmField
    var previousIndex = 0

    init {
        val from = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(from, R.layout.edititem_font_scan, this, true) as BaseViewHolder
        binding.textView.setOnClickListener(ClickHandler(this, 7))
    }

    fun applySelectedFont() {
        // Out-of-range indexes, including negatives, leave the current text unchanged.
        if (selectedFontIndex >= 0 && selectedFontIndex < fontStyles.size) {
            binding.textView.text = fontStyles[selectedFontIndex].label
        }
    }

    companion object {

        /**
         * There are 18 options; selectedFontIndex refers to positions here, so reordering changes
         * which style an index means.
         */
        @JvmField
        val fontStyles = arrayListOf(
            FontStyleOption("Default", FontStyleType.DEFAULT),
            FontStyleOption("Bold", FontStyleType.BOLD),
            FontStyleOption("Italic", FontStyleType.ITALIC),
            FontStyleOption("Bold Italic", FontStyleType.BOLD_ITALIC),
            FontStyleOption("Script", FontStyleType.SCRIPT),
            FontStyleOption("Bold Script", FontStyleType.BOLD_SCRIPT),
            FontStyleOption("Fraktur", FontStyleType.FRAKTUR),
            FontStyleOption("Double Struck", FontStyleType.DOUBLE_STRUCK),
            FontStyleOption("Monospace", FontStyleType.MONOSPACE),
            FontStyleOption("Circled", FontStyleType.CIRCLED),
            FontStyleOption("Negative Circled", FontStyleType.NEGATIVE_CIRCLED),
            FontStyleOption("Squared", FontStyleType.SQUARED),
            FontStyleOption("Negative Squared", FontStyleType.NEGATIVE_SQUARED),
            FontStyleOption("Underline", FontStyleType.UNDERLINE),
            FontStyleOption("Double Underline", FontStyleType.DOUBLE_UNDERLINE),
            FontStyleOption("Dotted", FontStyleType.DOTTED),
            FontStyleOption("Wavy Underline", FontStyleType.WAVY_UNDERLINE),
            FontStyleOption("Currency", FontStyleType.CURRENCY)
        )
    }

}
