/*
 * Data-binding class for a text clock background layout with no bound expressions, so
 * executeBindings only clears the dirty flag that hasPendingBindings checks.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import com.norsalix.launcher.cool.R;

public final class TextClockBgBinding extends AbstractTextClockBgBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Maps text_clock_bg to slot 1 of the bindings array.
        sparseIntArray.put(R.id.text_clock_bg, 1);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    public TextClockBgBinding(View root, int localFieldCount, Object bindingComponent) {
        // Maps no views and sets no dirty flag, so mDirtyFlags starts at 0 and hasPendingBindings
        // returns false until something sets it.
        super(root, localFieldCount, bindingComponent);
    }
}
