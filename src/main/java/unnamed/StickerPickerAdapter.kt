/*
 * Shows the owner's stickers as fixed-size tiles. iconResIds sets the count and each drawable,
 * quoteTypes gives the type at the same position, a tile whose type matches the sticker view's
 * current bean shows a mark, and a click hands the type and this adapter to a
 * SmileQuoteClickListener.
 */
package unnamed

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

class StickerPickerAdapter(
    val owner: StickerState
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = owner.iconResIds.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as StickerViewHolder
        // Tiles are 150 by 100 dp at the system density, so a density of 2.0 gives 300 by 200 px.
        val params = FrameLayout.LayoutParams(
            (150f * Resources.getSystem().displayMetrics.density)
                .toInt(),
            (100f * Resources.getSystem().displayMetrics.density)
                .toInt()
        )
        val binding = viewHolder.binding
        binding.root.setLayoutParams(params)
        // quoteTypes is read at the same position as iconResIds, so it needs at least as many
        // entries.
        val type = owner.quoteTypes[position]
        val selectedMark = binding.selectedMark
        val iconView = binding.iconView
        selectedMark.visibility =
            if (type == owner.stickerView().bean?.type) View.VISIBLE else View.GONE
        iconView.setImageResource(owner.iconResIds[position])
        iconView.setOnClickListener(
            SmileQuoteClickListener(
                owner,
                type,
                this
            )
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Inflated without a parent, so the layout params set at bind time give the size.
        return StickerViewHolder(
            StickerItemBinding.inflate(LayoutInflater.from(owner.context))
        )
    }
}
