package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the icon studio's texture and decoration lists: holds the items shown and replaces
 * them all at once.
 */
public abstract class DecorationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final ArrayList items = new ArrayList();

    public void updateItems(List newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
