/*
 * Lists marquee border styles in a RecyclerView. Each row shows a style's preview icon and is
 * marked selected when its type matches selectedType. A tap stores that type, rebinds every row so
 * only the new choice is highlighted, and then tells the callback.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

/**
 * The marquee border styles; the selected one is highlighted and a tap selects another.
 */
public final class BorderTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds a BorderType.type, not a list position; a value that matches no entry leaves every row
     * unselected.
     */
    public int selectedType;
    public ArrayList types;
    public BorderTypeSelectListener callback;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are requested before types is set.
        return types == null ? 0 : types.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rgb_border_type_item, parent, false);
        // An anonymous holder is enough because binding looks up the image view by id each time.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BorderType borderType = (BorderType) types.get(position);
        ((ImageView) holder.itemView.findViewById(R.id.image)).setImageResource(borderType.iconRes);
        holder.itemView.setSelected(borderType.type == selectedType);
        holder.itemView.setOnClickListener(v -> {
            selectedType = borderType.type;
            // Rebinding every row is needed so the previously selected row loses its highlight.
            notifyDataSetChanged();
            if (callback != null) {
                callback.onBorderTypeSelected(borderType.type);
            }
        });
    }
}
