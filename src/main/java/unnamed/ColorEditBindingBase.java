package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.iconlib.edit.studio.views.SeekbarContainerView;

/**
 * Base of the colour edit panel's binding (the colour label, the enable switch and the opacity and
 * thickness bars); nothing reads its views.
 */
public abstract class ColorEditBindingBase extends ViewDataBinding {
    public ColorEditBindingBase(Object bindingComponent, View root, TextView color, SwitchMaterial enableSwitch,
                                SeekbarContainerView opacity, SeekbarContainerView thickness) {
        super(root, 0, bindingComponent);
    }
}
