package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.cool.R;

/**
 * A shape cell of the widget editor's shape list: the shape and its check mark.
 */
public final class ShapeHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final ImageView checkView;

    public ShapeHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.iv_icon);
        checkView = itemView.findViewById(R.id.iv_check);
    }
}
