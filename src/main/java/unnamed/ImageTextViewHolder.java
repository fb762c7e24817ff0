/*
 * Data binding base for one item layout, exposing its shaped image view and title text view, which
 * the constructor receives and keeps for the binding's lifetime.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ImageTextViewHolder extends ViewDataBinding {
    public static final int DEFAULT_VIEW_TYPE = 0;

    public final ShapeableImageView imageView;
    public final TextView titleView;

    public ImageTextViewHolder(DataBindingComponent bindingComponent, View rootView, ShapeableImageView imageView, TextView titleView) {
        super(rootView, 0, bindingComponent);
        this.imageView = imageView;
        this.titleView = titleView;
    }
}
