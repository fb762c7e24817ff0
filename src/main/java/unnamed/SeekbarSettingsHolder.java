/*
 * Data-binding holder that exposes four SeekbarContainerView controls and one SwitchMaterial as
 * final fields. The constructor passes the root view, 0 and the binding component to
 * ViewDataBinding. Concrete subclasses supply the binding logic.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.iconlib.edit.studio.views.SeekbarContainerView;

public abstract class SeekbarSettingsHolder extends ViewDataBinding {
    /**
     * Assigned 0 in the static block below.
     */
    public static final int DEFAULT_VALUE;
    public final SeekbarContainerView firstSeekbar;
    public final SwitchMaterial enableSwitch;
    public final SeekbarContainerView secondSeekbar;
    public final SeekbarContainerView thirdSeekbar;
    public final SeekbarContainerView fourthSeekbar;

    static {
        DEFAULT_VALUE = 0;
    }

    public SeekbarSettingsHolder(androidx.databinding.DataBindingComponent component, View view, SeekbarContainerView firstSeekbar, SwitchMaterial enableSwitch, SeekbarContainerView secondSeekbar, SeekbarContainerView thirdSeekbar, SeekbarContainerView fourthSeekbar) {
        super(view, 0, component);
        this.firstSeekbar = firstSeekbar;
        this.enableSwitch = enableSwitch;
        this.secondSeekbar = secondSeekbar;
        this.thirdSeekbar = thirdSeekbar;
        this.fourthSeekbar = fourthSeekbar;
    }

}
