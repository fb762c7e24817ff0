package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallery.imageselector.VideoSelectorActivity;

/**
 * A picked video in the video selector: its frame, its thumbnail and its remove button, and the
 * selector it belongs to.
 */
public final class VideoHolder extends RecyclerView.ViewHolder {
    public View frame;
    public ImageView imageView;
    public View closeView;
    public VideoSelectorActivity activity;

    public VideoHolder(View itemView) {
        super(itemView);
    }
}
