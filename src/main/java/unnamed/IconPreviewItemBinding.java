/*
 * Declares a data-binding class for an item with a title and six preview images, and keeps final
 * references to those views once the ViewDataBinding constructor has run.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The class is abstract, so a concrete subclass supplies the binding logic; callers reach the
 * views through the public fields.
 */
public abstract class IconPreviewItemBinding extends ViewDataBinding {

    public static final int VIEW_TYPE = 0;
    public final TextView title;
    public final ImageView preview1;
    public final ImageView preview2;
    public final ImageView preview3;
    public final ImageView preview4;
    public final ImageView preview5;
    public final ImageView preview6;

    public IconPreviewItemBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final TextView title, final ImageView preview1, final ImageView preview2, final ImageView preview3, final ImageView preview4, final ImageView preview5, final ImageView preview6) {
        super(view, 0, bindingComponent);
        this.title = title;
        this.preview1 = preview1;
        this.preview2 = preview2;
        this.preview3 = preview3;
        this.preview4 = preview4;
        this.preview5 = preview5;
        this.preview6 = preview6;
    }
}
