package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A frame cell of the photo frame picker: the frame's image.
 */
public final class RahmenHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;

    public RahmenHolder(View itemView) {
        super(itemView);
    }
}
