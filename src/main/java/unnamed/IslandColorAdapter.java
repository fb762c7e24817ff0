package unnamed;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.collection.dalnorio.customview.IslandColorView;
import com.norsalix.launcher.cool.R;

/**
 * The colours of the floating island, one swatch per entry of IslandColorView.colors. A tap
 * selects the colour and stores it under "color" in the IslandColorView preferences, which the
 * island service reads, and tells a running island.
 */
public final class IslandColorAdapter extends RecyclerView.Adapter<FontColorAdapter.ColorHolder> {
    public final IslandColorView colorView;

    public IslandColorAdapter(IslandColorView colorView) {
        this.colorView = colorView;
    }

    @Override
    public FontColorAdapter.ColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontColorAdapter.ColorHolder(LayoutInflater.from(colorView.getContext()).inflate(R.layout.edititem_color_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FontColorAdapter.ColorHolder holder, int position) {
        int color = IslandColorView.colors.get(position);
        holder.colorView.setImageTintList(ColorStateList.valueOf(color));
        holder.checkView.setVisibility(position == colorView.selectedIndex ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            colorView.selectedIndex = position;
            colorView.editor.putInt("color", color).apply();
            colorView.getContext().sendBroadcast(new Intent("ColorValue").putExtra("color", color)
                    .setPackage(colorView.getContext().getPackageName()));
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return IslandColorView.colors.size();
    }
}
