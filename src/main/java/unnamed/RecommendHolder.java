package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A recommended wallpaper card: its preview and the change button shown on the last card.
 */
public final class RecommendHolder extends RecyclerView.ViewHolder {
    public ImageView preview;
    public TextView changeView;

    public RecommendHolder(View itemView) {
        super(itemView);
    }
}
