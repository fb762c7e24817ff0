package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** A cell of the quote widget's style sheet (StickerPickerAdapter). */
public final class StickerViewHolder extends RecyclerView.ViewHolder {
    public final StickerItemBinding binding;

    public StickerViewHolder(StickerItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
