/*
 * Data binding for an app row that has no variables. The constructor finds the three views by id
 * and requests one binding pass, and executeBindings only clears the dirty mark because nothing is
 * bound to data. hasPendingBindings therefore reports true from construction until that first pass
 * runs.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norsalix.launcher.cool.R;

/**
 * Binding of lib_applist_item_layout: an app's icon, its title and its check box.
 */
public final class AppListItemBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final CheckBox checkBox;
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // The values are slots 1 to 3 of the four-slot array that mapBindings fills; the
        // constructor reads the views back from those slots.
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_app, 2);
        sViewsWithIds.put(R.id.checkbox, 3);
    }

    public AppListItemBinding(@NonNull View root) {
        super(root, 0, null);
        final Object[] views = ViewDataBinding.mapBindings(root, 4, null, sViewsWithIds);
        iconView = (ImageView) views[1];
        titleView = (TextView) views[2];
        checkBox = (CheckBox) views[3];
        // All bits are set while the root tag is attached; the value 1 then marks a single pending
        // pass before requestRebind.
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
