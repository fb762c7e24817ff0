package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of widget_sdk_custom_text_clock_layout, whose views are looked up by the ids in the
 * layer config.
 */
public class TextClockLayoutBinding extends ViewDataBinding {

    public TextClockLayoutBinding(View root) {
        super(root, 0, null);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
