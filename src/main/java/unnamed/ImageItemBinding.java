/*
 * Holds the two views of an image item, a ShapeableImageView and a plain ImageView, for a data
 * binding whose subclass supplies them. The constructor forwards the root view and binding
 * component to ViewDataBinding and keeps both views in final fields.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ImageItemBinding extends ViewDataBinding {

    public ImageItemBinding(DataBindingComponent bindingComponent, View root, ShapeableImageView shapeableImageView, ImageView imageView2) {
        super(root, 0, bindingComponent);
        // Both views are stored as passed, with no null checks.
        this.shapeImage = shapeableImageView;
        this.image = imageView2;
    }

    public static final int EMPTY_FLAGS = 0;

    public final ShapeableImageView shapeImage;
    public final ImageView image;
}
