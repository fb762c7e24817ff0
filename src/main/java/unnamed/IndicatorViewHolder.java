package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A page dot of the widget editor's page indicator.
 */
public final class IndicatorViewHolder extends RecyclerView.ViewHolder {
    public ImageView indicator;

    public IndicatorViewHolder(View itemView) {
        super(itemView);
    }
}
