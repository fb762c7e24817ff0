package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.liveeffect.views.ColorView;

/**
 * A stroke colour cell of the picture effect settings.
 */
public final class ColorHolder extends RecyclerView.ViewHolder {
    public ColorView colorView;

    public ColorHolder(ColorView itemView) {
        super(itemView);
    }
}
