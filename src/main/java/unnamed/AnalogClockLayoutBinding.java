/*
 * Data binding for a clock widget layout holding two AnalogClock views found by id. It has no
 * bound variables, so executeBindings does nothing and no binding is ever pending.
 */
package unnamed;

import android.view.View;
import android.widget.AnalogClock;

import androidx.databinding.ViewDataBinding;

import com.norsalix.launcher.cool.R;

/**
 * Views of widget_sdk_clock_widget_layout: the two analog clocks.
 */
public class AnalogClockLayoutBinding extends ViewDataBinding {
    public final AnalogClock analogClock;
    public final AnalogClock analogClock2;

    public AnalogClockLayoutBinding(View root) {
        super(root, 0, null);
        // findViewById gives null if the layout lacks that id.
        analogClock = root.findViewById(R.id.analog_clock);
        analogClock2 = root.findViewById(R.id.analog_clock_2);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
