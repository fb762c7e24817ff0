/*
 * Data binding for a layout whose LinearLayout root holds a toolbar and a recycler view. With no
 * variables to bind, executeBindings only clears the dirty flag, and hasPendingBindings reports
 * whether it is set.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.cool.R;

public final class ToolbarListBinding extends ViewDataBinding {
    /**
     * Filled by the static block during class initialization, which completes before any
     * constructor runs, so mapBindings always sees both entries.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    public final RecyclerView recyclerview;
    public final Toolbar toolbar;

    public ToolbarListBinding(View root) {
        super(root, 0, null);
        // Three slots: 0 is the root, and the map puts the toolbar in slot 1 and the recycler view
        // in slot 2.
        Object[] bindings = ViewDataBinding.mapBindings(root, 3, null, sViewsWithIds);
        this.mDirtyFlags = -1L;
        this.recyclerview = (RecyclerView)bindings[2];
        this.toolbar = (Toolbar)bindings[1];
        ((LinearLayout)bindings[0]).setTag(null);
        this.setRootTag(root);
        synchronized(this) {
            // A nonzero flag makes hasPendingBindings report pending work until executeBindings
            // clears it. Reads and writes of the long happen under this lock.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }

        }
        return false;
    }

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recyclerview, 2);
    }
}
