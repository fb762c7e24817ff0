package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the select-apps list; checkView shows whether the app is ticked.
 */
public final class AppSelectHolder extends RecyclerView.ViewHolder {
    public ImageView checkView;

    public AppSelectHolder(View itemView) {
        super(itemView);
    }
}
