package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.iconlib.edit.studio.views.SeekbarContainerView;

/**
 * Views of the colour edit panel: the colour label, the enable switch and the opacity and
 * thickness bars.
 */
public abstract class ColorEditBindingBase extends ViewDataBinding {
    public final TextView color;
    public final SwitchMaterial enableSwitch;
    public final SeekbarContainerView opacity;
    public final SeekbarContainerView thickness;

    public ColorEditBindingBase(Object bindingComponent, View root, TextView color, SwitchMaterial enableSwitch,
                                SeekbarContainerView opacity, SeekbarContainerView thickness) {
        super(root, 0, bindingComponent);
        this.color = color;
        this.enableSwitch = enableSwitch;
        this.opacity = opacity;
        this.thickness = thickness;
    }
}
