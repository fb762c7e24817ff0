package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the search screen's top sites: the section, which is the root, and its list.
 */
public abstract class BaseWidgetHolder extends ViewDataBinding {
    public final LinearLayout topSitesLayout;
    public final RecyclerView topSitesView;

    public BaseWidgetHolder(DataBindingComponent bindingComponent, View root, LinearLayout linear, RecyclerView list) {
        super(root, 0, bindingComponent);
        this.topSitesLayout = linear;
        this.topSitesView = list;
    }
}
