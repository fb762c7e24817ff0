/*
 * Binding for a layout with one RecyclerView and no bound variables. The constructor maps the view
 * tree once, keeps the recycler, marks the binding dirty and requests a rebind. executeBindings
 * then only clears the flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.cool.R;

/**
 * Binding for edititem_font: the list of text colours.
 */
public final class EditItemFontBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds;
    public final RecyclerView recyclerView;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    public EditItemFontBinding(View view) {
        super(view, 0, null);
        // The result has 2 slots, and sViewsWithIds puts the recycler in slot 1.
        Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[1];
        setRootTag(view);
        // mDirtyFlags is read and written only inside synchronized(this), so hasPendingBindings
        // sees changes made on other threads.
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
            return this.mDirtyFlags != 0L;
        }
    }
}
