/*
 * Ten views arrive through the constructor and the other two are looked up by id, so the
 * constructor must receive the inflated root that contains them.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.iconlib.edit.studio.views.SeekbarContainerView;
import com.norsalix.launcher.cool.R;

/**
 * The views of the texture settings layout; the layout binds no variables. The enable switch and
 * the colour swatch are found in the root view.
 */
public abstract class BaseSettingsBinding extends ViewDataBinding {
    public final SeekbarContainerView rotationBar;
    public final TextView angleTitle;
    public final CheckBox randomRotation;
    public final SwitchMaterial fillColorSwitch;
    public final SeekbarContainerView scaleBar;
    public final SwitchMaterial firstTargetSwitch;
    public final SwitchMaterial secondTargetSwitch;
    public final SeekbarContainerView opacityBar;
    public final AppCompatButton actionButton;
    public final RecyclerView textureRecyclerView;
    /**
     * Looked up in root rather than passed in; null when the layout has no view with that id.
     */
    public final SwitchMaterial enabledSwitch;
    public final View colorView;

    public BaseSettingsBinding(Object bindingComponent, View root, SeekbarContainerView rotationBar, TextView angleTitle,
            CheckBox randomRotation, SwitchMaterial fillColorSwitch, SeekbarContainerView scaleBar,
            SwitchMaterial firstTargetSwitch, SwitchMaterial secondTargetSwitch, SeekbarContainerView opacityBar,
            AppCompatButton actionButton, RecyclerView textureRecyclerView) {
        super(root, 0, bindingComponent);
        this.rotationBar = rotationBar;
        this.angleTitle = angleTitle;
        this.randomRotation = randomRotation;
        this.fillColorSwitch = fillColorSwitch;
        this.scaleBar = scaleBar;
        this.firstTargetSwitch = firstTargetSwitch;
        this.secondTargetSwitch = secondTargetSwitch;
        this.opacityBar = opacityBar;
        this.actionButton = actionButton;
        this.textureRecyclerView = textureRecyclerView;
        // findViewById searches root and its descendants, so these lookups work only once root has
        // been inflated with its children.
        this.enabledSwitch = root.findViewById(R.id.enable_switch);
        this.colorView = root.findViewById(R.id.color);
    }

    /**
     * Empty because no variables are bound, so nothing has to be pushed into the views when
     * bindings execute.
     */
    @Override
    protected void executeBindings() {
    }
}
