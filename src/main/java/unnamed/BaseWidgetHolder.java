package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of a widget card with a list; reset clears its pending state and isDirty reports it.
 */
public abstract class BaseWidgetHolder extends ViewDataBinding {
    public final LinearLayout container;
    public final RecyclerView list;

    public BaseWidgetHolder(DataBindingComponent bindingComponent, View root, LinearLayout container, RecyclerView list) {
        super(root, 0, bindingComponent);
        this.container = container;
        this.list = list;
    }

    public abstract void reset();

    public abstract boolean isDirty();

    @Override
    public void invalidateAll() {
        reset();
    }

    @Override
    public boolean hasPendingBindings() {
        return isDirty();
    }

    @Override
    protected void executeBindings() {
    }
}
