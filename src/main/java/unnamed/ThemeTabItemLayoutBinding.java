package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of theme_tab_item_layout, whose root is the ThemeTabItem.
 */
public abstract class ThemeTabItemLayoutBinding extends ViewDataBinding {
    protected ThemeTabItemLayoutBinding(View root, int localFieldCount, Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }
}
