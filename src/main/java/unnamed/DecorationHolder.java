package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.cool.R;

/**
 * A decoration effect cell: the effect icon and the background that marks the selection.
 */
public final class DecorationHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final View background;

    public DecorationHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.iv_icon);
        background = itemView.findViewById(R.id.item_bg);
    }
}
