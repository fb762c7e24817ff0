/*
 * Abstract data-binding base that keeps a layout's title, two switches, four seekbar containers
 * and their container layout as final fields. The constructor hands the root and component to
 * ViewDataBinding and then stores each view it receives.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.iconlib.edit.studio.views.SeekbarContainerView;

public abstract class SeekbarSwitchBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final LinearLayout containerLayout;
    public final SeekbarContainerView offsetXBar;
    public final SeekbarContainerView offsetYBar;
    public final SeekbarContainerView valueBar;
    public final SwitchMaterial switchBackground;
    public final SwitchMaterial switchLogo;
    public final SeekbarContainerView scaleBar;
    public final TextView titleText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The parameter order differs from the field order, so callers must pass the views by position
     * exactly as listed here.
     */
    public SeekbarSwitchBinding(androidx.databinding.DataBindingComponent component, View root, TextView titleText, SwitchMaterial switchBackground, SeekbarContainerView offsetXBar, SwitchMaterial switchLogo, SeekbarContainerView offsetYBar, SeekbarContainerView valueBar, LinearLayout containerLayout, SeekbarContainerView scaleBar) {
        super(root, 0, component);
        this.titleText = titleText;
        this.switchBackground = switchBackground;
        this.offsetXBar = offsetXBar;
        this.switchLogo = switchLogo;
        this.offsetYBar = offsetYBar;
        this.valueBar = valueBar;
        this.containerLayout = containerLayout;
        this.scaleBar = scaleBar;
    }
}
