/*
 * Data binding for a purchase layout that passes the container, confirm button and radio group to
 * OptionGroupBinding; with no variables bound, it only tracks a dirty flag that the constructor
 * sets and executeBindings clears.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norsalix.launcher.cool.R;

public final class PurchaseBinding extends OptionGroupBinding {

    /**
     * Slots in the six-entry array from mapBindings; slot 0 is the root and slot 1 the
     * LinearLayout container, and neither is listed here by id.
     */
    public static final SparseIntArray ID_TO_VIEW_INDEX;

    static {
        ID_TO_VIEW_INDEX = new SparseIntArray();
        ID_TO_VIEW_INDEX.put(R.id.group, 2);
        ID_TO_VIEW_INDEX.put(R.id.fixed, 3);
        ID_TO_VIEW_INDEX.put(R.id.source, 4);
        ID_TO_VIEW_INDEX.put(R.id.confirm, 5);
    }

    public long mDirtyFlags = -1L;

    public PurchaseBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 6, null, ID_TO_VIEW_INDEX));
    }

    // Views are mapped once and handed over, so the lookup runs before the super constructor.
    private PurchaseBinding(View view, Object[] bindings) {
        super(null, view, (LinearLayout) bindings[1],
                (Button) bindings[5],
                (RadioGroup) bindings[2]);
        RadioButton fb = (RadioButton) bindings[3];
        RadioButton sb = (RadioButton) bindings[4];
        mContainer.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // Set before requestRebind, so a binding pass stays pending until executeBindings resets
        // the flag to 0.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

}
