/*
 * Data-binding holder for the top-sites widget whose only state is a dirty-flag word guarded by
 * its own monitor. executeBindings clears the flags, and hasPendingBindings reports whether any
 * are set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.cool.R;

public final class TopSitesHolder extends BaseWidgetHolder {

    /**
     * Maps the top_sites_content view id to the value 1, filled once when the class loads.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top_sites_content, 1);
    }

    public long mDirtyFlags;

    public TopSitesHolder(DataBindingComponent bindingComponent, View root,
            LinearLayout linear, RecyclerView list) {
        super(bindingComponent, root, linear, list);
    }

    @Override
    public void executeBindings() {
        // Clearing under the same lock that hasPendingBindings takes means a check right after
        // binding sees no pending work until a flag is set again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
}
