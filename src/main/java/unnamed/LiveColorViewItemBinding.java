/*
 * Data binding for one colour cell. It has no variables, so executeBindings does nothing and there
 * is never anything pending.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lib.liveeffect.views.ColorView;

/**
 * Binding of live_color_view_item, whose root is the colour cell of the live effect settings.
 */
public final class LiveColorViewItemBinding extends ViewDataBinding {
    public final ColorView colorView;

    public LiveColorViewItemBinding(View root) {
        // mapBindings collects the layout's single bound view into a one-slot array, which is read
        // as the ColorView at index 0.
        this(root, ViewDataBinding.mapBindings(root, 1, null, null));
    }

    private LiveColorViewItemBinding(View root, Object[] bindings) {
        super(root, 0, null);
        colorView = (ColorView) bindings[0];
        setRootTag(root);
    }

    @Override
    protected final void executeBindings() {
    }

    @Override
    public final boolean hasPendingBindings() {
        return false;
    }
}
