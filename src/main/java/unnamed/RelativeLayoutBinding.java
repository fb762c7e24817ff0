/*
 * Data binding for a layout whose root is a RelativeLayout and has no bound child views.
 * executeBindings only clears the dirty flag that the constructor sets.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

public final class RelativeLayoutBinding extends ViewDataBinding {
    public long mDirtyFlags = -1;

    public RelativeLayoutBinding(View root) {
        super(root, 0, null);
        // One slot holding just the root, with no id map; the root's tag is then cleared.
        Object[] bindings = ViewDataBinding.mapBindings(root, 1, null, null);
        RelativeLayout rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }
}
