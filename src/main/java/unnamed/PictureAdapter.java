/*
 * RecyclerView adapter base that adds one mutable countText string.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public String countText;
}
