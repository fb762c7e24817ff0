/*
 * Data binding for the app list screen, built from an inflated view. mapBindings fills slots 1 to
 * 4 through viewIdMap, and the constructor marks the binding dirty and asks for a rebind. No
 * variables are bound, so executeBindings only clears dirtyFlags, and hasPendingBindings turns
 * false after the first binding pass.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.cool.R;

/**
 * Binding for the app list screen: the list of apps and the bar with the confirm and cancel
 * buttons.
 */
public final class ApplistActivityBinding extends ViewDataBinding {
    public final RecyclerView appList;
    public final View buttonBar;
    public final View confirmButton;
    public final View cancelButton;
    public long dirtyFlags;

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public ApplistActivityBinding(View view) {
        // The array size of 5 covers the indices 1 to 4 that viewIdMap hands out.
        this(view, mapBindings(view, 5, null, viewIdMap));
    }

    private ApplistActivityBinding(View view, Object[] bindingViews) {
        super(view, 0, null);
        this.appList = (RecyclerView) bindingViews[1];
        this.buttonBar = (View) bindingViews[2];
        this.confirmButton = (View) bindingViews[3];
        this.cancelButton = (View) bindingViews[4];
        this.dirtyFlags = -1L;
        this.setRootTag(view);
        synchronized (this) {
            // The flag is set to 1 before requestRebind, so hasPendingBindings reports a pending
            // pass until executeBindings runs.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    static {
        viewIdMap.put(R.id.app_list, 1);
        viewIdMap.put(R.id.button_bar, 2);
        viewIdMap.put(R.id.confirm_button, 3);
        viewIdMap.put(R.id.cancel_button, 4);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
}
