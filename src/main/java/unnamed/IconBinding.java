/*
 * Data binding for a layout with a ConstraintLayout root and two ImageViews; it binds no
 * variables, so executeBindings only clears the dirty flag that the constructor sets before
 * requestRebind schedules a pass.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norsalix.launcher.cool.R;

public final class IconBinding extends ViewDataBinding {

    /**
     * Maps view ids to slots in the array from mapBindings: slot 0 is the root, 1 the icon and 2
     * the selected icon.
     */
    public static final SparseIntArray ID_TO_VIEW_INDEX = new SparseIntArray();

    static {
        ID_TO_VIEW_INDEX.put(R.id.iv, 1);
        ID_TO_VIEW_INDEX.put(R.id.icon_selected, 2);
    }

    public final ImageView selectedIcon;

    public long mDirtyFlags = -1L;

    public final ImageView icon;

    public IconBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 3, null, ID_TO_VIEW_INDEX));
    }

    // Views are mapped once and handed over, so the lookup runs before the super constructor.
    private IconBinding(View view, Object[] bindings) {
        super(view, 0, null);
        ImageView iv = (ImageView) bindings[2];
        ImageView iv1 = (ImageView) bindings[1];
        selectedIcon = iv;
        icon = iv1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // Marks the binding dirty, so hasPendingBindings reports true until executeBindings runs.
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
