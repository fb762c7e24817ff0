package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of theme_preview_item, one screenshot row of a theme preview.
 */
public class RowModel extends ViewDataBinding {
    public RowModel(View root) {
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
