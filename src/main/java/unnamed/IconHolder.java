package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An item of an icon edit page, bound through its ItemBindingBase.
 */
public final class IconHolder extends RecyclerView.ViewHolder {
    public final ItemBindingBase binding;

    public IconHolder(ItemBindingBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
