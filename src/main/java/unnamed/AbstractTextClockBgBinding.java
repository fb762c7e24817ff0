package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The text clock background layout; it binds no variables.
 */
public abstract class AbstractTextClockBgBinding extends ViewDataBinding {
    public AbstractTextClockBgBinding(View root, int localFieldCount, Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }

    @Override
    protected void executeBindings() {
    }
}
