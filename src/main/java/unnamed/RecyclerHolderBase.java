/*
 * Data-binding base class that keeps its layout's RecyclerView in a field, passed in by subclasses
 * with the root view and binding component.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerHolderBase extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public static final int NO_FLAGS = 0;

    public RecyclerHolderBase(DataBindingComponent bindingComponent,
                                 View root,
                                 RecyclerView view) {
        super(root, NO_FLAGS, bindingComponent);
        recyclerView = view;
    }
}
