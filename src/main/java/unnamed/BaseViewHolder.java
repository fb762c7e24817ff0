package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the font style row: textView shows the chosen style and opens the choice.
 */
public abstract class BaseViewHolder extends ViewDataBinding {
    public final TextView textView;

    protected BaseViewHolder(Object bindingComponent, View root, TextView textView) {
        super(root, 0, bindingComponent);
        this.textView = textView;
    }
}
