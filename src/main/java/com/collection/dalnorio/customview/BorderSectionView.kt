/*
 * Editor section for picking a border. It inflates a shared layout into itself, sets its title,
 * and fills a horizontal RecyclerView through MultiTypeAdapter. The companion holds the border
 * resource name prefixes and their preview icons as two lists that match by position.
 */
package com.collection.dalnorio.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.wallpaper.picker.SectionView

import com.norsalix.launcher.cool.R

import unnamed.BorderListener
import unnamed.ItemOffsetDecoration
import unnamed.MultiTypeAdapter

class BorderSectionView constructor(
    context: Context,
    attrs: AttributeSet?
) : SectionView(context, attrs) {

    /**
     * These start at -1 and null; nothing in this class assigns them afterwards.
     */
    var borderListener: BorderListener? = null
    var index = -1
    var selectedColorIndex: String? = null
    val rv: RecyclerView

    init {
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // this section's own children; each !! throws if the layout lacks that ID.
        val view = LayoutInflater.from(context).inflate(
            R.layout.edititem_bg,
            this,
            true
        )

        val tv = view.findViewById<TextView>(R.id.tv_title)!!
        tv.text = resources.getString(R.string.border)

        rv = view.findViewById(R.id.rv_editable_items)!!
        rv.addItemDecoration(ItemOffsetDecoration(this, 1))
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rv.layoutManager = layoutManager

        val adapter = MultiTypeAdapter(this, 3)
        rv.adapter = adapter
    }

    companion object {

        /**
         * Holds fourteen entries, the same count as borderIconIds, with the none option at
         * position 0 in both lists.
         */
        @JvmField
        val borderNames = arrayListOf(
            "border_none",
            "img_border6_",
            "img_border7_",
            "img_border8_",
            "img_border9_",
            "img_border10_",
            "img_border11_",
            "img_border12_",
            "img_border13_",
            "img_border14_",
            "img_border15_",
            "img_border16_",
            "img_border17_",
            "img_border18_"
        )

        @JvmField
        val borderIconIds = arrayListOf(
            R.drawable.icon_none,
            R.drawable.icon_border1_1,
            R.drawable.icon_border2_1,
            R.drawable.icon_border3_1,
            R.drawable.icon_border4_1,
            R.drawable.icon_border5_1,
            R.drawable.icon_border6_1,
            R.drawable.icon_border7_1,
            R.drawable.icon_border8_1,
            R.drawable.icon_border9_1,
            R.drawable.icon_border10_1,
            R.drawable.icon_border11_1,
            R.drawable.icon_border12_1,
            R.drawable.icon_border13_1
        )

    }
}
