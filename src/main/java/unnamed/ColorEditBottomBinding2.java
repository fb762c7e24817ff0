/*
 * Data-binding class for a color-edit bottom panel. The public constructor maps the inflated view
 * tree once, hands three seekbar containers and the switch to the superclass, tags the root and
 * schedules a rebind. No expressions are bound, so executeBindings only clears the dirty flag that
 * hasPendingBindings reports.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.iconlib.edit.studio.views.SeekbarContainerView;
import com.norsalix.launcher.cool.R;

public final class ColorEditBottomBinding2 extends AbstractSeekbarBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Maps view ids to slots in the bindings array, where slot 0 is the root; colors (1) and
        // relation (3) are mapped but not passed to the superclass.
        sparseIntArray.put(R.id.colors, 1);
        sViewsWithIds.put(R.id.enable_switch, 2);
        sViewsWithIds.put(R.id.relation, 3);
        sViewsWithIds.put(R.id.radius, 4);
        sViewsWithIds.put(R.id.angle, 5);
        sViewsWithIds.put(R.id.opacity, 6);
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

    public ColorEditBottomBinding2(View view) {
        // Seven slots: the root plus the six ids registered above.
        this(view, mapBindings(view, 7, null, sViewsWithIds));
    }

    // Views are mapped once and handed to the super constructor
    private ColorEditBottomBinding2(View view, Object[] bindings) {
        super(null, view, (SeekbarContainerView) bindings[5], (SwitchMaterial) bindings[2], (SeekbarContainerView) bindings[6], (SeekbarContainerView) bindings[4]);
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag("color_edit_bottom");
        setRootTag(view);
        // Setting the flag to 1 and then calling requestRebind schedules one executeBindings pass,
        // which sets it back to 0.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
