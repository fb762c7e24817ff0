/*
 * Binds PictureEffectItem entries into a RecyclerView list. Each cell is inflated from
 * picture_effect_option_item and shows an icon, a title and an optional index text. It is marked
 * by isSelected and passes taps to listener. items, countText and selectedKeys are read only at
 * bind time, so after changing them the caller must notify the adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

/**
 * A row of picture effect options. With a selected key (countText) one option is selected; made
 * with mode 1 several can be, their keys kept as Integers in selectedKeys.
 */
public final class OptionAdapter extends PictureAdapter {
    public final int mode;
    public ArrayList items;
    public ArrayList selectedKeys;
    public Listener listener;

    public interface Listener {
        void onOptionClick(OptionAdapter adapter, PictureEffectItem item);
    }

    public OptionAdapter(int mode) {
        this.mode = mode;
    }

    public OptionAdapter(String selectedKey, ArrayList items) {
        this.mode = 0;
        this.countText = selectedKey;
        this.items = items;
    }

    /**
     * In mode 1 the key is turned into an Integer before the lookup, since selectedKeys holds
     * Integers; a null selectedKeys selects nothing. In other modes a null key is never selected,
     * and a key matches only if it equals countText.
     */
    private boolean isSelected(PictureEffectItem item) {
        if (mode == 1) {
            return selectedKeys != null && selectedKeys.contains(Integer.valueOf(item.key));
        }
        return item.key != null && item.key.equals(countText);
    }

    @Override
    public int getItemCount() {
        // A null items list shows as empty instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.picture_effect_option_item, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // cell.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PictureEffectItem item = (PictureEffectItem) items.get(position);
        ((ImageView) holder.itemView.findViewById(R.id.icon)).setImageResource(item.iconRes);
        ((TextView) holder.itemView.findViewById(R.id.title)).setText(item.title);
        TextView indexView = holder.itemView.findViewById(R.id.index);
        // GONE, not INVISIBLE, so a hidden index takes no space in the cell.
        indexView.setVisibility(item.showIndex ? View.VISIBLE : View.GONE);
        indexView.setText(item.indexText);
        // Set on every bind, because recycled views keep the previous item's selected state.
        holder.itemView.setSelected(isSelected(item));
        // listener is read when the tap happens, so it can be set after binding; while it is null,
        // taps are ignored.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOptionClick(this, item);
            }
        });
    }
}
