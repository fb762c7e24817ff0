package com.collection.dalnorio.customview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.norsalix.launcher.cool.R

import unnamed.EditItemFontBinding
import unnamed.FontColorAdapter
import unnamed.FontColorListener
import unnamed.ItemOffsetDecoration

class FontColorSectionView constructor(
    context: Context,
    attrs: AttributeSet?,
) : SectionView(context, attrs) {

    var fontColorListener: FontColorListener? = null
    val bind: EditItemFontBinding
    /**
     * -1 matches no entry in colors.
     */
    var selectedColorIndex = -1

    init {
        val from = LayoutInflater.from(context)
        // Attached to this view as it inflates.
        bind = DataBindingUtil.inflate(from, R.layout.edititem_font, this, true) as EditItemFontBinding
        val rv = bind.recyclerView
        rv.addItemDecoration(ItemOffsetDecoration(this, 3))
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rv.layoutManager = layoutManager

        val adapter = FontColorAdapter(this)
        rv.adapter = adapter
    }

    companion object {

        /**
         * These are the same 20 colours as IslandColorView.colors, except white and black swap
         * places, so one index names different colours in the two lists.
         */
        @JvmField
        val colors = arrayListOf(
            Color.WHITE,
            Color.BLACK,
            0xfffe6b6b.toInt(),
            0xfffe7f4f.toInt(),
            0xff9f522b.toInt(),
            0xffffa502.toInt(),
            0xffd4af37.toInt(),
            0xfffaf2d4.toInt(),
            0xffffc500.toInt(),
            0xff18e686.toInt(),
            0xff78df8f.toInt(),
            0xff39aca9.toInt(),
            0xff00e6ff.toInt(),
            0xff1e8fff.toInt(),
            0xff4667bc.toInt(),
            0xff7c60fe.toInt(),
            0xffc46dee.toInt(),
            0xfff78fb3.toInt(),
            0xffeef3f6.toInt(),
            0xffa9abad.toInt()
        )
    }

}
