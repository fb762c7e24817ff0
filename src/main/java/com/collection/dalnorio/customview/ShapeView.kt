/*
 * Editor section that lists island shapes horizontally and stores the selected position in its own
 * SharedPreferences file. The constructor checks the two required child views, wraps the list in
 * RecyclerViewRef and attaches MultiTypeAdapter. It then starts a background thread running
 * DeferredAction and reads the saved position. shapes and shapeIconIds sit in the companion, so
 * every instance shares them.
 */
package com.collection.dalnorio.customview

import android.content.Context
import android.content.SharedPreferences
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.wallpaper.picker.SectionView

import com.norsalix.launcher.cool.R

import kotlin.concurrent.thread

import unnamed.CollectionErrors
import unnamed.DeferredAction
import unnamed.MultiTypeAdapter
import unnamed.RecyclerViewRef
import unnamed.ViewLookup

class ShapeView constructor(
    context: Context,
    attrs: AttributeSet?,
) : SectionView(context, attrs) {
    @JvmField
    val shapeBinding: RecyclerViewRef
    @JvmField
    val editor: SharedPreferences.Editor

    @JvmField
    var selectedPosition = -1

    init {
        val inflate = LayoutInflater.from(context)
        val title = inflate.inflate(R.layout.edititem_shape, this, false)
        addView(title)

        val rl_title = ViewLookup.findChild(R.id.rl_title, title) as RelativeLayout?
        val shape_view = ViewLookup.findChild(R.id.shape_view, title) as RecyclerView?
        if (rl_title == null || shape_view == null) {
            // If both views are missing, rl_title is reported; construction then stops with a
            // NullPointerException.
            val missingId = if (rl_title == null) R.id.rl_title else R.id.shape_view
            CollectionErrors.fail(
                "Missing required view with ID: " +
                        title.resources.getResourceName(missingId)
            )
            throw NullPointerException()
        }
        title as LinearLayout

        shapeBinding = RecyclerViewRef(shape_view)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        shape_view.layoutManager = layoutManager

        val shapeAdapter = MultiTypeAdapter(this, 14)
        shape_view.adapter = shapeAdapter

        // kotlin.concurrent.thread starts the thread at once, so DeferredAction runs alongside the
        // remaining lines of this constructor, including the editor and selectedPosition
        // assignments.
        thread(block = DeferredAction(this, 5))

        val sp = context.getSharedPreferences("ShapeView", Context.MODE_PRIVATE)
        editor = sp.edit()
        // Defaults to 0 when nothing is stored, so the initial -1 holds only until this line runs.
        selectedPosition = sp.getInt("selected_position", 0)
    }


    companion object {

        /**
         * Starts empty and accepts elements of any type, including null; nothing in this class
         * adds to it.
         */
        @JvmField
        val shapes = arrayListOf<Any?>()

        @JvmField
        val shapeIconIds = arrayListOf(
            R.drawable.island_shade_circle,
            R.drawable.island_shade_heart,
            R.drawable.island_shade_star,
            R.drawable.island_shade_apple,
            R.drawable.island_shade_cat,
            R.drawable.island_shade_cotton,
            R.drawable.island_shade_dart,
            R.drawable.island_shade_diamond,
            R.drawable.island_shade_waterdrop,
            R.drawable.island_shade_flower,
            R.drawable.island_shade_hexagon,
            R.drawable.island_shade_pentagon,
            R.drawable.island_shade_rhombus,
        )

    }
}
