/*
 * Data-binding implementation for a layout with no bound variables. markDirty sets dirtyFlags and
 * requests a rebind, while executeBindings only clears the flag, since there are no values to push
 * into the views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

public final class RecentAppsBindingImpl extends RecentAppsBinding {
    public long dirtyFlags;
    /**
     * Maps three layout view ids to binding indexes 1 to 3: the more icon and the two recent-apps
     * content views.
     */
    public static final SparseIntArray viewIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();

        viewIds = sparseIntArray;
        sparseIntArray.put(com.norsalix.launcher.cool.R.id.more_icon, 1);
        viewIds.put(com.norsalix.launcher.cool.R.id.recent_apps_content, 2);
        viewIds.put(com.norsalix.launcher.cool.R.id.recent_apps_content2, 3);
    }

    public final void markDirty() {
        synchronized (this) {
            // Plain assignment, under the same lock that executeBindings uses to clear the flag.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag reports a pending rebind until executeBindings resets it to 0.
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    public RecentAppsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, AppCompatImageView moreIcon, LinearLayout linearLayout, RecyclerView recentApps, RecyclerView recentApps2) {
        super(bindingComponent, view, moreIcon, linearLayout, recentApps, recentApps2);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
