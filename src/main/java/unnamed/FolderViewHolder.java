package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One folder row of a folder picker: its image, name, item count and selection mark.
 */
public final class FolderViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView nameView;
    public TextView sizeView;
    public View selectView;

    public FolderViewHolder(View view) {
        super(view);
    }
}
