/*
 * A tab cell that inflates its layout into itself and shows a name over an underline background,
 * which setSelected recolours. getId and setId are overridden to use tabId, so ThemeTab's view.id
 * assignment stores the value there.
 */
package com.welrovan.lib.theme

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.norsalix.launcher.cool.R
import androidx.databinding.DataBindingUtil
import unnamed.ThemeTabItemBinding

class ThemeTabItem : FrameLayout {

    var tabId: Int = 0
    private var tabName: String? = null
    /**
     * Nullable, so every use below is guarded with a safe call.
     */
    val binding: ThemeTabItemBinding?

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val inflater = LayoutInflater.from(context)
        // The layout is attached to this frame. tabName is still null here, so the label stays
        // empty until setTabName is called.
        binding = DataBindingUtil.inflate(inflater, R.layout.theme_tab_item, this, true) as ThemeTabItemBinding?
        binding?.tabNameView?.text = tabName
    }

    override fun getId(): Int {
        return tabId
    }

    override fun setId(id: Int) {
        this.tabId = id
    }

    fun setCurrentTab(tabId: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).isSelected = i == tabId
        }
    }

    /**
     * super.setSelected is not called, so only the colours change.
     */
    override fun setSelected(selected: Boolean) {
        binding?.let { binding ->
            if (selected) {
                val color = resources.getColor(R.color.theme_color_primary)
                val tabBackground = binding.tabBackground
                binding.tabNameView.setTextColor(color)
                tabBackground.setBackgroundResource(R.drawable.tab_item_line)
                tabBackground.background.apply {
                    clearColorFilter()
                    // MULTIPLY tints the underline drawable with the primary colour.
                    setColorFilter(color, PorterDuff.Mode.MULTIPLY)
                }
            } else {
                val tabBackground = binding.tabBackground
                binding.tabNameView.setTextColor(0xFF666667.toInt())
                tabBackground.setBackgroundResource(R.drawable.tab_item_line)
                tabBackground.background.apply {
                    clearColorFilter()
                    // A colour of 0 is fully transparent, and MULTIPLY multiplies the alpha
                    // values, so the underline becomes invisible while unselected.
                    setColorFilter(0, PorterDuff.Mode.MULTIPLY)
                }
            }
        }
    }

    fun setTabName(tabName: String) {
        this.tabName = tabName
        binding?.tabNameView?.text = tabName
    }
}
