/*
 * A plain holder for one shaped image view, filled in by its creator.
 */
package unnamed;

import com.google.android.material.imageview.ShapeableImageView;

public final class ImageViewHolder {
    public ShapeableImageView imageView;
}
