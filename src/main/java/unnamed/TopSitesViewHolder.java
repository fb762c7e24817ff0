/*
 * Row holder for a top site; icon and title start null until the binding code assigns them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TopSitesViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView title;

    public TopSitesViewHolder(View itemView) {
        super(itemView);
    }
}
