/*
 * Abstract data binding that keeps direct references to one switch and three seekbar container
 * views of a bound layout; a subclass maps the views from its layout and passes them in, and the
 * constructor hands the root view to ViewDataBinding and stores each child in a final field.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.iconlib.edit.studio.views.SeekbarContainerView;

public abstract class AbstractSeekbarBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS;

    public final SeekbarContainerView firstSeekbar;

    public final SwitchMaterial switchToggle;

    public final SeekbarContainerView secondSeekbar;

    public final SeekbarContainerView thirdSeekbar;

    static {
        DEFAULT_FLAGS = 0;
    }

    public AbstractSeekbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, SeekbarContainerView seekbarContainerView, SwitchMaterial switchMaterial, SeekbarContainerView seekbarContainerView2, SeekbarContainerView seekbarContainerView3) {
        super(view, 0, bindingComponent);

        this.firstSeekbar = seekbarContainerView;
        this.switchToggle = switchMaterial;
        this.secondSeekbar = seekbarContainerView2;
        this.thirdSeekbar = seekbarContainerView3;
    }
}
