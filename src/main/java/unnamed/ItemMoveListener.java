package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.iconlib.edit.studio.bean.Decoration;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs with a position of the decoration list. Built with the fragment before the list view it
 * makes that decoration the edited one; built with the list view first it removes that decoration
 * (the last one stays) and edits the first one left.
 */
public final class ItemMoveListener implements Function1<Integer, Unit> {
    private final List<Decoration> items;
    private final DecorationConfigFragment fragment;
    private final RecyclerView view;
    private final boolean remove;

    public ItemMoveListener(List<Decoration> items, DecorationConfigFragment fragment, RecyclerView view) {
        this.items = items;
        this.fragment = fragment;
        this.view = view;
        this.remove = false;
    }

    public ItemMoveListener(List<Decoration> items, RecyclerView view, DecorationConfigFragment fragment) {
        this.items = items;
        this.fragment = fragment;
        this.view = view;
        this.remove = true;
    }

    @Override
    public Unit invoke(Integer position) {
        if (position < 0 || position >= items.size()) {
            return Unit.INSTANCE;
        }
        if (remove) {
            if (items.size() < 2) {
                return Unit.INSTANCE;
            }
            items.remove((int) position);
            ActionHolder adapter = (ActionHolder) view.getAdapter();
            adapter.items.remove((int) position);
            adapter.notifyItemRemoved(position);
            fragment.setDecoration(items.get(0));
            BitmapStore.notifyConfigChanged(fragment.requireContext());
        } else {
            fragment.setDecoration(items.get(position));
        }
        fragment.initViews();
        view.getAdapter().notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
