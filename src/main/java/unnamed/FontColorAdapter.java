/*
 * Shows one swatch per colour in FontColorSectionView.colors and keeps the choice in the section.
 * Each row tints its colour image with the entry at its position and shows its check only when
 * that position equals the section's selected index. A tap stores the position as the selected
 * index, rebinds all rows so the old check disappears, and then passes the index to the section's
 * font colour listener if one is set.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.collection.dalnorio.customview.FontColorSectionView;
import com.norsalix.launcher.cool.R;

/**
 * The text colours of the widget editor's font section, one swatch per entry of
 * FontColorSectionView.colors. A tap selects the colour and tells the section's listener.
 */
public final class FontColorAdapter extends RecyclerView.Adapter<FontColorAdapter.ColorHolder> {
    public final FontColorSectionView section;

    public FontColorAdapter(FontColorSectionView section) {
        this.section = section;
    }

    @Override
    public ColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorHolder(LayoutInflater.from(section.getContext()).inflate(R.layout.edititem_color_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ColorHolder holder, int position) {
        holder.colorView.setImageTintList(ColorStateList.valueOf(FontColorSectionView.colors.get(position)));
        // INVISIBLE keeps the check's space, so a swatch does not shift when it is selected or
        // cleared.
        holder.checkView.setVisibility(position == section.getSelectedColorIndex() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            section.setSelectedColorIndex(position);
            // Rebinds every row, so the previously checked swatch hides its check and the tapped
            // one shows it.
            notifyDataSetChanged();
            FontColorListener listener = section.getFontColorListener();
            if (listener != null) {
                listener.onFontColorSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the static list each time, so the count follows whatever colors holds when the
        // list asks.
        return FontColorSectionView.colors.size();
    }

    public static final class ColorHolder extends RecyclerView.ViewHolder {
        public final ImageView colorView;
        public final ImageView checkView;

        public ColorHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.iv_color);
            checkView = itemView.findViewById(R.id.iv_check);
        }
    }
}
