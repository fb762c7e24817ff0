package unnamed;

import android.view.View;

import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.entry.Image;

/**
 * Buttons of a picked image in the image selector. Kind 0 (the close button) takes the image out
 * of the selection together with its crop entry.
 */
public final class ImageClickListener implements View.OnClickListener {
    public final MultiTypeAdapter adapter;
    public final int position;
    public final Image image;
    public final int kind;

    public ImageClickListener(MultiTypeAdapter adapter, int position, Image image, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.image = image;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            ImageSelectorActivity activity = (ImageSelectorActivity) adapter.owner;
            int index = activity.images.indexOf(image);
            if (index >= 0) {
                activity.images.remove(index);
                activity.cropItems.remove(index);
                activity.refresh();
            }
        }
    }
}
