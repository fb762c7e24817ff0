/*
 * Data-binding class for a clock layout that holds a time TextView and a date TextView. It runs no
 * binding expressions of its own: the dirty flags only track whether a rebind was requested and
 * cleared.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norsalix.launcher.cool.R;

public final class ClockBinding extends ClockBindingBase {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    public ClockBinding(View view) {
        // mapBindings fills 3 slots by viewIdMap index: slot 0 is the root, slot 1 the time text
        // and slot 2 the date text.
        this(view, mapBindings(view, 3, null, viewIdMap));
    }

    private ClockBinding(View view, Object[] bindingViews) {
        // The base class takes the date view (slot 2) before the time view (slot 1).
        super(null, view, (TextView) bindingViews[2], (TextView) bindingViews[1]);
        // -1 marks every flag dirty while the views are wired, then 1 requests the first pass;
        // executeBindings resets it to 0 under the same lock.
        dirtyFlags = -1L;
        ((ConstraintLayout) bindingViews[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        viewIdMap.put(R.id.digital_time_tv, 1);
        viewIdMap.put(R.id.digital_date_tv, 2);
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
            if (dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }
}
