/*
 * Abstract data-binding class holding final references to a widget card's content layout and the
 * child views inside it. The constructor passes root and the binding component to ViewDataBinding
 * and stores each given view unchanged. Subclasses supply the binding behaviour.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norsalix.launcher.views.InterceptFrameLayout;

public abstract class WidgetCardViewHolder extends ViewDataBinding {
    public static final int VIEW_TYPE = 0;
    public final ConstraintLayout contentLayout;
    public final AppCompatImageView iconView;
    public final ImageView imageView;
    public final InterceptFrameLayout interceptLayout;
    public final TextView titleView;

    public WidgetCardViewHolder(DataBindingComponent component, View root, ConstraintLayout contentLayout, AppCompatImageView iconView, ImageView imageView, InterceptFrameLayout interceptLayout, TextView titleView) {
        super(root, 0, component);
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.imageView = imageView;
        this.interceptLayout = interceptLayout;
        this.titleView = titleView;
    }
}
