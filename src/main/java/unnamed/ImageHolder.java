package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A picked image in the image selector: its frame, its thumbnail and its remove and edit buttons.
 */
public final class ImageHolder extends RecyclerView.ViewHolder {
    public View frame;
    public ImageView imageView;
    public View closeView;
    public View editView;

    public ImageHolder(View itemView) {
        super(itemView);
    }
}
