/*
 * Recycler view holder whose item view is the given OptionItem's root, keeping the OptionItem so
 * its views can be reached.
 */
package unnamed;

/** @noinspection ALL */
public final class OptionViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final OptionItem item;

    public OptionViewHolder(OptionItem optionItem) {
        super(optionItem.root);
        this.item = optionItem;
    }
}
