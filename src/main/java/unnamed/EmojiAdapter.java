/*
 * Builds each cell in code as a centered 28sp TextView, full width and wrap height, from the
 * fragment's context. It binds an EmojiItem's title as the text and its subtitle as the content
 * description.
 */
package unnamed;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The cells of an emoji grid: each shows its emoji, with the emoji's name as its description.
 */
public class EmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Fragment fragment;
    private final List<EmojiItem> items;

    public EmojiAdapter(Fragment fragment, List<EmojiItem> items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // requireContext throws IllegalStateException if the fragment is not attached when a cell
        // is created.
        TextView cell = new TextView(fragment.requireContext());
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EmojiItem item = items.get(position);
        TextView cell = (TextView) holder.itemView;
        cell.setText(item.title);
        cell.setContentDescription(item.subtitle);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so binding never runs against it.
        return items == null ? 0 : items.size();
    }
}
