/*
 * Binding for a layout of seven ShapeableImageViews in a ConstraintLayout, with one dirty flag
 * tracking whether a rebind is pending. invalidateAll sets the flag and asks for a rebind,
 * executeBindings clears it without touching any view, and hasPendingBindings reports it; all
 * three use the flag under the instance lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.norsalix.launcher.cool.R;

public final class WidgetConfigColorBinding extends BaseBinding {

    /**
     * Maps each color item view id to its position, 1 to 7, shared by all instances.
     */
    public static final SparseIntArray sViewIdToIndex;

    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.widget_config_color_item_1, 1);
        sViewIdToIndex.put(R.id.widget_config_color_item_2, 2);
        sViewIdToIndex.put(R.id.widget_config_color_item_3, 3);
        sViewIdToIndex.put(R.id.widget_config_color_item_4, 4);
        sViewIdToIndex.put(R.id.widget_config_color_item_5, 5);
        sViewIdToIndex.put(R.id.widget_config_color_item_6, 6);
        sViewIdToIndex.put(R.id.widget_config_color_item_7, 7);
    }

    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // requestRebind runs outside the lock, after the flag is set.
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

    public WidgetConfigColorBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, ShapeableImageView shapeableImageView, ShapeableImageView shapeableImageView2, ShapeableImageView shapeableImageView3, ShapeableImageView shapeableImageView4, ShapeableImageView shapeableImageView5, ShapeableImageView shapeableImageView6, ShapeableImageView shapeableImageView7, ConstraintLayout constraintLayout) {
        // The views are passed to the base class in the order given.
        super(bindingComponent, view, shapeableImageView, shapeableImageView2, shapeableImageView3, shapeableImageView4, shapeableImageView5, shapeableImageView6, shapeableImageView7, constraintLayout);
    }
}
