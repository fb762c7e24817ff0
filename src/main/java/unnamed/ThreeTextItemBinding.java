package unnamed;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsalix.launcher.cool.R;

public final class ThreeTextItemBinding extends ViewDataBinding {

    /**
     * Maps view ids to slots in the array returned by mapBindings. Slot 0 is the root, which is cast to
     * LinearLayout below.
     */
    public static final SparseIntArray viewsWithIds;

    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_33, 1);
        viewsWithIds.put(R.id.tv_44, 2);
    }

    public ThreeTextItemBinding(View view) {
        super(view, 0, null);
        Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, viewsWithIds);
        TextView textView = (TextView) bindings[1];
        TextView textView2 = (TextView) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // Set under the lock before requestRebind, so hasPendingBindings reports pending work.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // After clearing, hasPendingBindings returns false until the flags are set again.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
