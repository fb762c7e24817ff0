/*
 * Each move swaps the same two positions in both lists, so they stay matched only if they start in
 * the same order. The swipe flags are 0, so onSwiped is never reached by a swipe.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.iconlib.edit.studio.bean.Decoration;

import java.util.Collections;
import java.util.List;

/**
 * Drag to reorder the decorations: the move is made in the adapter's list and in the pack's list,
 * and the icons are told the config changed.
 */
public final class TouchHelperCallback extends ItemTouchHelper.SimpleCallback {
    private final ActionHolder adapter;
    private final List<Decoration> items;
    private final DecorationConfigFragment fragment;

    public TouchHelperCallback(ActionHolder adapter, List<Decoration> items, DecorationConfigFragment fragment) {
        // Drags are allowed left and right only; 0 turns swiping off.
        super(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        this.adapter = adapter;
        this.items = items;
        this.fragment = fragment;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
        int start = from.getBindingAdapterPosition();
        int end = to.getBindingAdapterPosition();
        // A drag past one neighbour is a single swap: dragging item 2 onto 3 swaps items 2 and 3,
        // and a longer drag repeats this one step at a time.
        Collections.swap(adapter.items, start, end);
        Collections.swap(items, start, end);
        adapter.notifyItemMoved(start, end);
        // Returning true tells ItemTouchHelper the move was made.
        BitmapStore.notifyConfigChanged(fragment.requireContext());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
