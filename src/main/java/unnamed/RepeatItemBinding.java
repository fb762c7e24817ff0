/*
 * Binds a repeat-option row: a LinearLayout root holding a title RelativeLayout, a text view and
 * an image view, located through mapBindings. It has no variables, so a rebind only clears the
 * dirty flag, and hasPendingBindings reports whether that flag is still set.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norsalix.launcher.cool.R;

public final class RepeatItemBinding extends ViewDataBinding {
    /**
     * Maps view ids to slots 1 to 3 of the bindings array. Slot 0 is the root, hence the count 4
     * passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.tv_repeat, 2);
        sViewsWithIds.put(R.id.iv_repeat, 3);
    }

    /**
     * All bits set mark everything dirty until the constructor narrows it to one pending bit.
     */
    public long mDirtyFlags = -1L;

    public RepeatItemBinding(View root) {
        super(root, 0, null);
        // The superclass constructor runs first, then the views are located; slot indexes follow
        // sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(root, 4, null, sViewsWithIds);
        // The child views are kept only as locals, so callers cannot reach them from this binding.
        ImageView ivRepeat = (ImageView) bindings[3];
        LinearLayout llMain = (LinearLayout) bindings[0];
        RelativeLayout rlTitle = (RelativeLayout) bindings[1];
        TextView tvRepeat = (TextView) bindings[2];
        // Clears the root's binding tag, then setRootTag links the root to this binding.
        llMain.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // One pending bit, cleared by the executeBindings that requestRebind schedules.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // With no variables there is nothing to set, so only the flag is reset under the shared
        // lock.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that executeBindings uses to write.
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }
}
