package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the app chooser, bound through its AppListItemBinding.
 */
public final class AppListHolder extends RecyclerView.ViewHolder {
    public AppListItemBinding binding;

    public AppListHolder(View itemView) {
        super(itemView);
    }
}
