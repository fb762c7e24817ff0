package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the flip widget's widget list, bound through its FlipWidgetItemBinding.
 */
public final class FlipWidgetHolder extends RecyclerView.ViewHolder {
    public final FlipWidgetItemBinding binding;

    public FlipWidgetHolder(FlipWidgetItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
