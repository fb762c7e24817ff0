/*
 * Shows a color scheme in a bottom sheet dialog as five rows, each a horizontal strip of labeled
 * swatches. show() builds the dialog around a vertical list whose ColorSchemeAdapter picks one
 * palette per row position and hands it to a KeyColorView. That view copies the colors into a list
 * it shares with its inner ColorValueAdapter and refreshes it. Each swatch label comes from the
 * shared tones array by position, while its color is read from the palette in reverse order.
 */
package com.android.wallpaper.util

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import scheme.ColorScheme
import resources.LayoutResources
import databinding.BottomSheetBinding
import databinding.KeyColorViewBinding

/**
 * Helper class for showing ColorScheme
 */
abstract class BottomColorSchemeHelper {
    class KeyColorViewHolder(val keyColorView: KeyColorView) :
        RecyclerView.ViewHolder(keyColorView) {}

    class KeyColorView(context: Context, attrs: AttributeSet?) :
        FrameLayout(context, attrs) {
        class LabelViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView) {}

        /**
         * Receives the same list object the enclosing view later fills in update(), so it always
         * reads the current colors rather than a snapshot.
         */
        class ColorValueAdapter(private val colors: List<Int>) :
            RecyclerView.Adapter<LabelViewHolder>() {
            private var label: String? = null
            fun setLabel(label: String?) {
                this.label = label
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): LabelViewHolder {
                return LabelViewHolder(
                    (LayoutInflater.from(parent.context).inflate(
                        LayoutResources.colorLabel, parent, false
                    ) as TextView)
                )
            }

            override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
                // Labels are looked up in tones by position, so a palette with more than 12
                // entries would index past the array here.
                holder.textView.setText(tones.get(position).toString())
                // Colors are listed from the last entry to the first
                holder.textView.setBackgroundColor(colors.get(colors.count() - position - 1))
            }

            override fun getItemCount(): Int {
                return colors.size
            }

        }

        val binding: KeyColorViewBinding
        /**
         * Cleared and refilled in place by update(), never replaced, which keeps the adapter's
         * reference valid.
         */
        val colors: MutableList<Int> = java.util.ArrayList()
        val adapter: ColorValueAdapter

        /**
         * The adapter is built before the binding so that it exists when it is attached to the
         * inflated recycler view.
         */
        init {
            adapter = ColorValueAdapter(colors)
            binding = KeyColorViewBinding.inflate(LayoutInflater.from(context), this, true)
            binding.recyclerView.setAdapter(adapter)
            binding.recyclerView.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
        }

        fun update(colorList: List<Int>, content: String) {
            colors.clear()
            colors.addAll(colorList)
            adapter.setLabel(content)
            binding.label.setText(content)
            // Needed because the list was changed in place; without it the strip keeps showing the
            // previous palette.
            adapter.notifyDataSetChanged()
        }

        companion object {
            val tones = arrayOf(0, 10, 20, 30, 40, 50, 60, 70, 80, 90, 95, 99)
        }
    }

    class ColorSchemeAdapter(private val colorScheme: ColorScheme) :
        RecyclerView.Adapter<KeyColorViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyColorViewHolder {
            return KeyColorViewHolder(KeyColorView(parent.context,null))
        }

        override fun onBindViewHolder(holder: KeyColorViewHolder, position: Int) {
            // Each bound row gets a fresh full-width, 200-pixel-high layout.
            val layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,200)
            holder.keyColorView.layoutParams = layoutParams
            var list:List<Int>
            var content = ""
            // Positions 0 to 4 map to accent1, accent2, accent3, neutral1 and neutral2; any
            // position of 4 or more falls to neutral2, and getItemCount keeps positions within 0
            // to 4.
            when(position) {
                0->{
                    list = colorScheme.accent1
                    content = "accent1"
                }
                1->{
                    list = colorScheme.accent2
                    content = "accent2"
                }
                2->{
                    list = colorScheme.accent3
                    content = "accent3"
                }
                3->{
                    list = colorScheme.neutral1
                    content = "neutral1"
                }
                else->{
                    list = colorScheme.neutral2
                    content = "neutral2"
                }
            }
            holder.keyColorView.update(list, content)
        }

        override fun getItemCount(): Int {
            return 5; //a1, a2, a3, n1, n2
        }

    }

    companion object {
        /**
         * A null scheme shows nothing; otherwise the dialog is shown before the adapter is set,
         * and the list fills once the adapter is attached.
         */
        fun show(activity: Activity, colorScheme: ColorScheme?) {
            colorScheme?.let {
                val dialog = BottomSheetDialog(activity)
                val binding = BottomSheetBinding.inflate(activity.layoutInflater)
                dialog.setContentView(binding.root)
                binding.recyclerView.setLayoutManager(LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false))
                dialog.show()
                binding.recyclerView.adapter = ColorSchemeAdapter(colorScheme)
            }
        }
    }
}
