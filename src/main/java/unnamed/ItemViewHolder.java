/*
 * RecyclerView holder exposing root, title, icon and checkbox fields. The constructor assigns none
 * of them, so the code creating it must set them before use.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public View rootView;
    public TextView title;
    public ImageView icon;
    public CheckBox checkBox;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
