/*
 * Binds a shape settings layout: the view ids in viewIndexMap map to fixed slots, the views in
 * slots 1 and 3 to 6 go to the base class, and slot 0 is the root. executeBindings only clears the
 * dirty flag, so a rebind sets no view values.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.iconlib.edit.studio.views.SeekbarContainerView;
import com.norsalix.launcher.cool.R;

public final class ShapeSettingsBinding extends ShapeSettingsBindingBase {

    /**
     * Slot numbers must match the casts in the private constructor; slot 0 is kept for the root
     * view.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewIndexMap.put(R.id.shape_rv, 1);
        viewIndexMap.put(R.id.relation, 2);
        viewIndexMap.put(R.id.angle, 3);
        viewIndexMap.put(R.id.scale, 4);
        viewIndexMap.put(R.id.offset_x, 5);
        viewIndexMap.put(R.id.offset_y, 6);
    }

    public ShapeSettingsBinding(View view) {
        // Seven slots cover the root plus the six mapped ids.
        this(view, ViewDataBinding.mapBindings(view, 7, null, viewIndexMap));
    }

    private ShapeSettingsBinding(View view, Object[] bindings) {
        super(null, view, (SeekbarContainerView) bindings[3], (SeekbarContainerView) bindings[5], (SeekbarContainerView) bindings[6], (SeekbarContainerView) bindings[4], (RecyclerView) bindings[1]);
        LinearLayout relationLayout = (LinearLayout) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // Setting the flag before requestRebind makes hasPendingBindings true until
        // executeBindings clears it.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
