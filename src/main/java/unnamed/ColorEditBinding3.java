package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

import com.iconlib.edit.studio.views.SeekbarContainerView;

/**
 * Views of the gradient colour panel: the two colours with their positions, the gradient type
 * spinner, its angle and radius, and the moves of the gradient's centre.
 */
public abstract class ColorEditBinding3 extends ViewDataBinding {
    public final SeekbarContainerView angleContainer;
    public final TextView color1;
    public final TextView color2;
    public final SeekbarContainerView moveHorizon;
    public final SeekbarContainerView moveVertical;
    public final SeekbarContainerView position1;
    public final SeekbarContainerView position2;
    public final SeekbarContainerView radiusContainer;
    public final LinearLayout relation;
    public final AppCompatSpinner spinner;

    public ColorEditBinding3(Object bindingComponent, View root, SeekbarContainerView angleContainer, TextView color1,
                             TextView color2, SeekbarContainerView moveHorizon, SeekbarContainerView moveVertical,
                             SeekbarContainerView position1, SeekbarContainerView position2,
                             SeekbarContainerView radiusContainer, LinearLayout relation, AppCompatSpinner spinner) {
        super(root, 0, bindingComponent);
        this.angleContainer = angleContainer;
        this.color1 = color1;
        this.color2 = color2;
        this.moveHorizon = moveHorizon;
        this.moveVertical = moveVertical;
        this.position1 = position1;
        this.position2 = position2;
        this.radiusContainer = radiusContainer;
        this.relation = relation;
        this.spinner = spinner;
    }
}
