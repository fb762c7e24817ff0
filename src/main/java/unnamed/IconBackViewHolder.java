/*
 * Holds one recycler view row; its binding field stays null until the code creating the holder
 * assigns it.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class IconBackViewHolder extends RecyclerView.ViewHolder {
    public IconBackItemBinding binding;

    public IconBackViewHolder(View itemView) {
        super(itemView);
    }
}
