/*
 * Shows a list of Integer drawable resource ids as square image cells in a grid whose column count
 * comes from the chooser. The constructor attaches the layout manager, decoration and adapter to
 * the given RecyclerView, so creating the adapter is enough to show the list. A tap stores the
 * cell's position in selected and rebinds every cell.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Shows the icon shapes of a ShapeChooserView in a grid of its columnCount columns and marks the
 * one last tapped. layoutType 1 is the single-row layout with its own item spacing.
 */
public final class ShapeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ShapeChooserView chooser;
    public final ArrayList shapes;
    public int layoutType;
    /**
     * -1 means no cell is selected, so every cell binds dimmed to 0.6 alpha.
     */
    public int selected = -1;

    public ShapeListAdapter(ShapeChooserView chooser, RecyclerView list, ArrayList shapes) {
        this.chooser = chooser;
        this.shapes = shapes;
        list.setLayoutManager(new GridLayoutManager(list.getContext(), chooser.getColumnCount()));
        list.addItemDecoration(new ItemOffsetDecoration(this, 4));
        list.setAdapter(this);
    }

    @Override
    public final int getItemCount() {
        return shapes.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        // 56 dp in pixels; at density 2.0 a cell is 112 px square.
        int size = (int) (56 * parent.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView view = (ImageView) holder.itemView;
        // Every element of shapes must be an Integer resource id; any other type throws
        // ClassCastException here.
        view.setImageResource((Integer) shapes.get(position));
        view.setSelected(position == selected);
        view.setAlpha(position == selected ? 1.0f : 0.6f);
        view.setOnClickListener(v -> {
            // The position is read at tap time, not when the cell was bound. The full rebind that
            // follows clears the mark on the previously selected cell.
            selected = holder.getAdapterPosition();
            notifyDataSetChanged();
        });
    }
}
