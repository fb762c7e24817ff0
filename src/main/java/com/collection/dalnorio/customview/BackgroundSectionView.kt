/*
 * Shows backgrounds as a horizontal row of 48dp image tiles. Tapping a tile makes it the selected
 * one, rebinds every row and reports that tile's entry in ids through listener. The caller fills
 * items and ids at matching indices and notifies adapter.
 */
package com.collection.dalnorio.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.wallpaper.picker.SectionView
import com.norsalix.launcher.cool.R
import unnamed.ItemOffsetDecoration
import unnamed.ResultCallback

/**
 * The background section of the widget editor; its list items are spaced by
 * ItemOffsetDecoration type 0.
 */
class BackgroundSectionView(context: Context, attrs: AttributeSet?) : SectionView(context, attrs) {

    /**
     * Parallel lists: the preview drawable and the saved name of each background.
     */
    val items = ArrayList<Int>()
    /**
     * Entries may be null, and are passed to onSuccess as they are.
     */
    val ids = ArrayList<String?>()
    /**
     * -1 means no background is selected.
     */
    var selectedIndex = -1
    var locked = false
    var listener: ResultCallback? = null
    val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.edititem_bg, this, true)
        val rv = view.findViewById<RecyclerView>(R.id.rv_editable_items)!!
        rv.addItemDecoration(ItemOffsetDecoration(this, 0))
        rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                // 48dp converted to pixels, for example 132 at density 2.75.
                val size = (48 * resources.displayMetrics.density).toInt()
                val image = ImageView(parent.context)
                image.layoutParams = RecyclerView.LayoutParams(size, size)
                return object : RecyclerView.ViewHolder(image) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val image = holder.itemView as ImageView
                image.setImageResource(items[position])
                image.isSelected = position == selectedIndex
                image.setOnClickListener {
                    // The position is read when the tile is clicked, not captured at bind time,
                    // because rows are rebound.
                    selectedIndex = holder.adapterPosition
                    // A full rebind is needed so the previously selected tile loses isSelected as
                    // well.
                    notifyDataSetChanged()
                    listener?.onSuccess(ids[selectedIndex])
                }
            }

            override fun getItemCount() = items.size
        }
        rv.adapter = adapter
    }
}
