/*
 * Abstract data-binding base that holds a container layout, an action button and a radio group,
 * all supplied by a subclass's constructor and fixed afterwards; DEFAULT_VALUE is set to 0 in the
 * static block.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

public abstract class OptionGroupBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final Button mActionButton;
    public final LinearLayout mContainer;
    public final RadioGroup mOptionGroup;

    public OptionGroupBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, LinearLayout linearLayout, Button button, RadioGroup radioGroup) {
        super(view, 0, dataBindingComponent);
        this.mContainer = linearLayout;
        this.mActionButton = button;
        this.mOptionGroup = radioGroup;
    }

    static {
        DEFAULT_VALUE = 0;
    }
}
