/*
 * Editor section for picking a lamination cover, built like the border section from the shared
 * edititem_bg layout but with a different title, item height, decoration and adapter type. The
 * companion holds seven resource names and seven matching preview icons, with the none option at
 * position 0 in each.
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

import unnamed.ItemOffsetDecoration
import unnamed.LaminationListener
import unnamed.MultiTypeAdapter

class LaminationSectionView constructor(
    context: Context,
    attrs: AttributeSet?
) : SectionView(context, attrs) {

    var laminationListener: LaminationListener? = null
    var index = -1
    var selectedColorIndex: String? = null
    val rv: RecyclerView

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.edititem_bg,
            this,
            true
        )

        // With attachToRoot true, inflate returns this view, so these lookups search this
        // section's children; each !! throws if the layout lacks that ID.
        val tv = view.findViewById<TextView>(R.id.tv_title)!!
        tv.text = resources.getString(R.string.lamination)

        rv = view.findViewById(R.id.rv_editable_items)!!

        // getDimension returns pixels as a float and toInt truncates; e.g. 40 dp at density 2.625
        // is 105 px.
        val layoutParams = rv.layoutParams
        layoutParams.height = resources.getDimension(R.dimen.dp_40).toInt()
        rv.layoutParams = layoutParams

        rv.addItemDecoration(ItemOffsetDecoration(this, 6))
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rv.layoutManager = layoutManager

        val adapter = MultiTypeAdapter(this, 11)
        rv.adapter = adapter
    }

    companion object {

        @JvmField
        val laminationNames = arrayListOf(
            "lamination_none",
            "img_cover1",
            "img_cover2",
            "img_cover3",
            "img_cover4",
            "img_cover5",
            "img_cover6"
        )

        @JvmField
        val laminationIconIds = arrayListOf(
            R.drawable.icon_none,
            R.drawable.cover_1,
            R.drawable.cover_2,
            R.drawable.cover_3,
            R.drawable.cover_4,
            R.drawable.cover_5,
            R.drawable.cover_6
        )

    }
}
