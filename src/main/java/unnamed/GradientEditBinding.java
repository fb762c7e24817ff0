/*
 * Binds a gradient-editing layout to typed view fields. VIEW_IDS gives each child view id a slot
 * number, mapBindings fills a 12-slot array from the inflated root, and the private constructor
 * casts the slots and passes them to the base class in its parameter order. dirtyFlags records
 * pending bindings under the object's lock: the constructor sets it and requests a rebind, and
 * executeBindings only resets it to 0, so no data values are bound.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.iconlib.edit.studio.views.SeekbarContainerView;
import com.norsalix.launcher.cool.R;

public final class GradientEditBinding extends GradientEditBindingBase
 {
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray ids = new SparseIntArray();
        VIEW_IDS = ids;
        ids.put(R.id.colors, 1);
        VIEW_IDS.put(R.id.color_1, 2);
        VIEW_IDS.put(R.id.color_2, 3);
        VIEW_IDS.put(R.id.spinner, 4);
        VIEW_IDS.put(R.id.relation, 5);
        VIEW_IDS.put(R.id.angle_container, 6);
        VIEW_IDS.put(R.id.position_1, 7);
        VIEW_IDS.put(R.id.position_2, 8);
        VIEW_IDS.put(R.id.radius_container, 9);
        VIEW_IDS.put(R.id.move_horizon, 10);
        VIEW_IDS.put(R.id.move_vertical, 11);
    }

    public GradientEditBinding(View view)
     {
        this(view, mapBindings(view, 12, null, VIEW_IDS));
    }

    // Receives the views mapped from the layout so they can be passed to the base binding
    private GradientEditBinding(View view, Object[] bindings)
     {
        // Argument order is not slot order: slot 6, angle_container, is passed first, then color_1
        // and color_2 from slots 2 and 3.
        super(null, view, (SeekbarContainerView) bindings[6], (TextView) bindings[2], (TextView) bindings[3], (SeekbarContainerView) bindings[10], (SeekbarContainerView) bindings[11], (SeekbarContainerView) bindings[7], (SeekbarContainerView) bindings[8], (SeekbarContainerView) bindings[9], (LinearLayout) bindings[5], (AppCompatSpinner) bindings[4]);
        RelativeLayout colors = (RelativeLayout) bindings[1];
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag("color_edit_bottom");
        setRootTag(view);
        synchronized (this) {
            // A value of 1 makes hasPendingBindings return true until executeBindings has run.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings()
     {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings()
     {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
