package unnamed;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

/**
 * Base of the sidebar's digital clock binding: the time and the date text.
 */
public abstract class ClockBindingBase extends ViewDataBinding {
    public final TextView clockDate;
    public final TextView clockTime;

    protected ClockBindingBase(Object bindingComponent, View root, TextView clockDate, TextView clockTime) {
        super(root, 0, bindingComponent);
        this.clockDate = clockDate;
        this.clockTime = clockTime;
    }
}
