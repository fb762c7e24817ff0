/*
 * Abstract binding holding two buttons, a ConstraintLayout and a RecyclerView as final fields,
 * each set once in the constructor. It declares no binding logic of its own, and its static
 * DEFAULT_VALUE is fixed at 0.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContentBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final Button button;
    public final ConstraintLayout layout;
    public final Button secondButton;
    public final RecyclerView recyclerView;

    static {
        DEFAULT_VALUE = 0;
    }

    public ContentBinding(DataBindingComponent component, View root, Button button, ConstraintLayout layout, Button secondButton, RecyclerView recyclerView) {
        super(root, 0, component);
        this.button = button;
        this.layout = layout;
        this.secondButton = secondButton;
        this.recyclerView = recyclerView;
    }
}
