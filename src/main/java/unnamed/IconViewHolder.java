/*
 * RecyclerView holder for one item view; the constructor leaves icon null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

public final class IconViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public ImageView icon;

    public IconViewHolder(View view) {
        super(view);
    }
}
