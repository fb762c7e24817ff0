/*
 * RecyclerView holder with two image slots and a container view, all of which the constructor
 * leaves null for callers to fill.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder3 extends RecyclerView.ViewHolder {
    public ImageView primaryImage;
    public ImageView secondaryImage;
    public View container;

    public ItemViewHolder3(View itemView) {
        super(itemView);
    }
}
