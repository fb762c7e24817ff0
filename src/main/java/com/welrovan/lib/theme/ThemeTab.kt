/*
 * Builds a horizontal row of tabs. addTab inflates a tab item layout whose root is a ThemeTabItem,
 * sets its id, name and click listener, and appends it. setCurrentTab marks one child as selected.
 */
package com.welrovan.lib.theme

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.norsalix.launcher.cool.R
import androidx.databinding.DataBindingUtil
import unnamed.ThemeTabItemLayoutBinding

class ThemeTab(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        orientation = LinearLayout.HORIZONTAL
    }

    fun addTab(tabId: Int, tabName: String, listener: View.OnClickListener?) {
        val params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.theme_tab_item_layout, null, false) as ThemeTabItemLayoutBinding
        val view: View = binding.root
        view.id = tabId
        (view as ThemeTabItem).setTabName(tabName)
        view.setOnClickListener(listener)
        addView(view, params)
    }

    /**
     * Selects by child position, not by the id given to addTab, so the two match only when the ids
     * are 0, 1, 2… in the order the tabs were added. An out-of-range value deselects every tab.
     */
    fun setCurrentTab(tabId: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).isSelected = i == tabId
        }
    }
}
