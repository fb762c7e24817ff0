package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

import com.iconlib.edit.studio.views.SeekbarContainerView;

/**
 * Base of the gradient colour panel's binding (the two colours with their positions, the gradient
 * type spinner, its angle and radius, and the moves of the gradient's centre); nothing reads its
 * views.
 */
public abstract class GradientEditBindingBase extends ViewDataBinding {
    public GradientEditBindingBase(Object bindingComponent, View root, SeekbarContainerView angleContainer, TextView color1,
                             TextView color2, SeekbarContainerView moveHorizon, SeekbarContainerView moveVertical,
                             SeekbarContainerView position1, SeekbarContainerView position2,
                             SeekbarContainerView radiusContainer, LinearLayout relation, AppCompatSpinner spinner) {
        super(root, 0, bindingComponent);
    }
}
