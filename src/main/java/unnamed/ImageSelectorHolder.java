package unnamed;

import com.gallery.imageselector.VideoSelectorActivity;

/**
 * The video selector whose folder list is shown once the folders are loaded.
 */
public final class ImageSelectorHolder {
    public final VideoSelectorActivity activity;

    public ImageSelectorHolder(VideoSelectorActivity activity) {
        this.activity = activity;
    }
}
