/*
 * Editor section that shows a horizontal color list for the island and stores the chosen color in
 * its own SharedPreferences file. The constructor inflates the layout and checks that both
 * required child views exist. It then wires up IslandColorAdapter and converts the stored color
 * back into a palette index. Changes made through editor take effect only after apply or commit.
 */
package com.collection.dalnorio.customview

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.wallpaper.picker.SectionView

import com.norsalix.launcher.cool.R

import unnamed.CollectionErrors
import unnamed.IslandColorAdapter
import unnamed.ItemOffsetDecoration
import unnamed.ViewLookup

class IslandColorView constructor(
    context: Context,
    attrs: AttributeSet?
) : SectionView(context, attrs) {
    @JvmField
    val editor: SharedPreferences.Editor
    @JvmField
    var selectedIndex = -1

    init {
        val inflate = LayoutInflater.from(context)
        // Inflated without attaching and then added, so inflate returns the layout root rather
        // than this view.
        val title = inflate.inflate(R.layout.edititem_color, this, false)
        addView(title)

        val container = ViewLookup.findChild(R.id.color_view, title) as RecyclerView?
        val rl_title = ViewLookup.findChild(R.id.rl_title, title) as RelativeLayout?
        if (container == null || rl_title == null) {
            // Reports the first missing ID, checking color_view before rl_title, then ends
            // construction by throwing.
            val missingId = if (container == null) R.id.color_view else R.id.rl_title
            CollectionErrors.fail(
                "Missing required view with ID: " +
                        title.resources.getResourceName(missingId)
            )
            throw NullPointerException()
        }
        title as LinearLayout


        val rv = container
        rv.addItemDecoration(ItemOffsetDecoration(this, 5))
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rv.layoutManager = layoutManager

        val adapter = IslandColorAdapter(this)
        rv.adapter = adapter

        val sp = context.getSharedPreferences("IslandColorView", Context.MODE_PRIVATE)
        editor = sp.edit()
        // Black is the default and gives index 0. A stored color that is not in colors gives -1;
        // for example, 0xff1e8fff gives 13.
        val color = sp.getInt("color", Color.BLACK)
        selectedIndex = colors.indexOf(color)
    }

    companion object {
        @JvmField
        val colors = arrayListOf(
            Color.BLACK,
            Color.WHITE,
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
