/*
 * Data binding for a layout without bound variables: it finds the shape list view once, at
 * construction, and has no bindings to run.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.cool.R;

/**
 * Binding of new_edititem_icon_shape: the list of icon shapes.
 */
public final class ShapeChooserBinding extends ViewDataBinding {
    /**
     * Tells mapBindings to put the view with id shape_list into slot 1, which the constructor then
     * reads.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.shape_list, 1);
    }

    public final RecyclerView shapeList;

    public ShapeChooserBinding(View root) {
        this(root, ViewDataBinding.mapBindings(root, 2, null, sViewsWithIds));
    }

    private ShapeChooserBinding(View root, Object[] bindings) {
        super(root, 0, null);
        shapeList = (RecyclerView) bindings[1];
        // Tags the root with this binding so that data binding can find it again from the view.
        setRootTag(root);
    }

    @Override
    protected final void executeBindings() {
    }

    @Override
    public final boolean hasPendingBindings() {
        return false;
    }
}
