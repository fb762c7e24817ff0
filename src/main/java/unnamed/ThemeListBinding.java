package unnamed;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.cool.R;

public final class ThemeListBinding extends ViewDataBinding {
    /**
     * Maps view ids to slots in the bindings array. Slot 0 is the root, and the total count passed
     * to mapBindings is 3.
     */
    public static final SparseIntArray sViewsWithIds;
    public final RecyclerView themeList;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView, 1);
        sViewsWithIds.put(R.id.theme_rv, 2);
    }

    public ThemeListBinding(final View root) {
        super(root, 0, null);
        final Object[] bindings = ViewDataBinding.mapBindings(root, 3, null, sViewsWithIds);
        final TextView textView = (TextView) bindings[1];
        final LinearLayout theme = (LinearLayout) bindings[0];
        this.themeList = (RecyclerView) bindings[2];
        // Every bit is set until the constructor narrows it to 1 below. hasPendingBindings reports
        // pending work while any bit remains.
        this.mDirtyFlags = -1L;
        theme.setTag(null);
        this.setRootTag(root);
        // Mark everything dirty and schedule a rebind.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing under the same monitor as hasPendingBindings stops a check from seeing a half-finished
            // update.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
