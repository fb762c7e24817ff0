/*
 * Binds a flip widget list row by id: the static map puts R.id.preview at slot 1, and the
 * constructor collects a two-slot array from the row and keeps slot 1 as preview. dirtyFlags is 1
 * after construction, so a rebind is pending until executeBindings sets it to 0.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norsalix.launcher.cool.R;

/**
 * Binding of a flip widget list row: preview shows the widget.
 */
public final class FlipWidgetItemBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final View preview;
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.preview, 1);
    }

    public FlipWidgetItemBinding(@NonNull View root) {
        super(root, 0, null);
        // Two slots because preview's index is 1; index 0 stays unused here.
        final Object[] views = ViewDataBinding.mapBindings(root, 2, null, sViewsWithIds);
        preview = (View) views[1];
        dirtyFlags = -1L;
        setRootTag(root);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
