/*
 * Data binding for a color editing panel. It looks up the panel's child views by id and hands the
 * color label, enable switch, opacity seekbar and thickness seekbar to ColorEditBindingBase, then
 * tags the root. executeBindings only clears the dirty flag, so hasPendingBindings reports true
 * from construction until the first binding pass.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.iconlib.edit.studio.views.SeekbarContainerView;

public final class ColorEditBinding extends ColorEditBindingBase {
    /**
     * Maps each view id to its slot in the array from mapBindings. Slot 0 is not in this map and
     * is read as the root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(com.norsalix.launcher.cool.R.id.colors, 1);
        sViewsWithIds.put(com.norsalix.launcher.cool.R.id.color, 2);
        sViewsWithIds.put(com.norsalix.launcher.cool.R.id.enable_switch, 3);
        sViewsWithIds.put(com.norsalix.launcher.cool.R.id.relation, 4);
        sViewsWithIds.put(com.norsalix.launcher.cool.R.id.thickness, 5);
        sViewsWithIds.put(com.norsalix.launcher.cool.R.id.opacity, 6);
    }

    public ColorEditBinding(View root) {
        // Seven slots: the root plus the six ids registered in the static block.
        this(root, ViewDataBinding.mapBindings(root, 7, null, sViewsWithIds));
    }

    private ColorEditBinding(View root, Object[] bindings) {
        // The base constructor receives slots 2, 3, 6 and 5 in that order, so the opacity seekbar
        // comes before the thickness one.
        super(null, root, (TextView) bindings[2], (SwitchMaterial) bindings[3],
                (SeekbarContainerView) bindings[6], (SeekbarContainerView) bindings[5]);
        ((ConstraintLayout) bindings[0]).setTag("color_edit_bottom");
        setRootTag(root);
        synchronized (this) {
            // The flag becomes 1 before requestRebind, so hasPendingBindings is true until
            // executeBindings resets it to 0.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }
}
