/*
 * Binds each PresetItem to an inflated row showing its icon and title, and marks the row selected
 * when its name equals selectedName. A tap records the new name, rebinds all rows and then hands
 * the preset to the callback. A null list shows no rows.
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
 * The ready-made marquee styles; the one named selectedName is highlighted and a tap applies
 * another.
 */
public final class PresetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList presets;
    public String selectedName;
    public PresetSelectListener callback;

    @Override
    public int getItemCount() {
        return presets == null ? 0 : presets.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rgb_preset_item, parent, false);
        // An empty anonymous holder, so the views are looked up again on each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PresetItem preset = (PresetItem) presets.get(position);
        ((ImageView) holder.itemView.findViewById(R.id.image)).setImageResource(preset.iconRes);
        ((TextView) holder.itemView.findViewById(R.id.title)).setText(preset.titleRes);
        // Compared with equals on the preset's name, so a null selectedName highlights no row.
        holder.itemView.setSelected(preset.name.equals(selectedName));
        holder.itemView.setOnClickListener(v -> {
            selectedName = preset.name;
            // A full refresh is needed because the previously selected row, wherever it is in the
            // list, must lose its highlight.
            notifyDataSetChanged();
            if (callback != null) {
                callback.onPresetSelected(preset);
            }
        });
    }
}
