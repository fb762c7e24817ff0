package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.iconlib.edit.studio.views.PathView;

/**
 * A shape cell of the icon background editor: the path view showing the shape.
 */
public final class PathHolder extends RecyclerView.ViewHolder {
    public PathView pathView;

    public PathHolder(View itemView) {
        super(itemView);
    }
}
