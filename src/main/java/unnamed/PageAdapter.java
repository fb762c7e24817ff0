/*
 * Builds an inner RecyclerView.Adapter and installs it on the given RecyclerView in the
 * constructor, so rows show as soon as this object exists. Each bound row hands its object to
 * pick, which is the single point where taps fan out.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.cool.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of one tab, laid out page by page in recyclerView: the tab's entries, then
 * extraItems. A tap tells every listener and then the callback which entry was picked.
 */
public final class PageAdapter {
    public interface OnItemPickedListener {
        void onItemPicked(Object item);
    }

    public final RecyclerView recyclerView;
    public final List items;
    /**
     * pick iterates over a copy, so a listener may add or remove listeners during a tap without a
     * ConcurrentModificationException.
     */
    public final ArrayList<OnItemPickedListener> listeners = new ArrayList<>();
    /**
     * This field is read on every count and bind, but after it is replaced the rows change only
     * once innerAdapter is notified.
     */
    public ArrayList<Object> extraItems = new ArrayList<>();
    public OnItemPickedListener callback;
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> innerAdapter;

    public PageAdapter(RecyclerView recyclerView, List items) {
        this.recyclerView = recyclerView;
        this.items = items;
        this.innerAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.icon_pack_tab_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                Object item = getItem(position);
                TextView title = holder.itemView.findViewById(R.id.icon_pack_tab_item_title);
                if (title != null) {
                    // TabItem rows show their key. Any other object shows String.valueOf, so a
                    // null entry reads "null".
                    title.setText(item instanceof TabItem ? ((TabItem) item).key : String.valueOf(item));
                }
                // The lambda captures the bound object, not the position, so a tap reports what
                // the row showed when it was bound.
                holder.itemView.setOnClickListener(v -> pick(item));
            }

            @Override
            public int getItemCount() {
                return PageAdapter.this.items.size() + extraItems.size();
            }
        };
        recyclerView.setAdapter(innerAdapter);
    }

    public void setCallback(OnItemPickedListener callback) {
        this.callback = callback;
    }

    private Object getItem(int position) {
        // Positions below items.size() come from items, and the rest come from extraItems. For
        // example, with 3 items and 2 extras, position 4 maps to extraItems index 1.
        return position < items.size() ? items.get(position) : extraItems.get(position - items.size());
    }

    private void pick(Object item) {
        for (OnItemPickedListener listener : new ArrayList<>(listeners)) {
            listener.onItemPicked(item);
        }
        if (callback != null) {
            callback.onItemPicked(item);
        }
    }
}
