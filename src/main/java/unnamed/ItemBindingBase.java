package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the icon edit item binding: the item's icon and its title.
 */
public abstract class ItemBindingBase extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView titleView;

    protected ItemBindingBase(Object bindingComponent, View root, ImageView iconView, TextView titleView) {
        super(root, 0, bindingComponent);
        this.iconView = iconView;
        this.titleView = titleView;
    }
}
