package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.cool.R;

/**
 * A cell of the widget editor's border or lamination list: the icon and its check mark.
 */
public final class BorderHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final ImageView checkView;

    public BorderHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.iv_icon);
        checkView = itemView.findViewById(R.id.iv_check);
    }
}
