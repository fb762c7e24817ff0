/*
 * Binds an item layout whose root is a ConstraintLayout holding an image view and a text view,
 * located once through mapBindings with the id table below. It has no bindable variables, so a
 * rebind only clears the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norsalix.launcher.cool.R;

public final class ItemBinding extends ItemBindingBase {
    /**
     * Maps view ids to slots 1 and 2 of the bindings array; slot 0 is the root, so mapBindings
     * gets a size of 3.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_iv, 1);
        sViewsWithIds.put(R.id.item_tv, 2);
    }

    public long mDirtyFlags;

    public ItemBinding(View root) {
        // The views are located before the superclass constructor runs, so they can be passed up
        // through the private constructor.
        this(root, mapBindings(root, 3, null, sViewsWithIds));
    }

    private ItemBinding(View root, Object[] bindings) {
        super(null, root, (ImageView) bindings[1], (TextView) bindings[2]);
        // All bits set mark everything dirty while construction runs.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Marks one pending binding and schedules a rebind, whose executeBindings clears it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // No variables exist, so executing bindings only resets the flag under the same lock as
        // the readers.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending until the first executeBindings after construction.
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }
}
