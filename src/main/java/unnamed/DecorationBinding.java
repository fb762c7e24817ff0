/*
 * Keeps direct references to the decoration settings views. Sliders set angle, X and Y offset,
 * opacity and scale. Switches cover placement, overwriting the background or logo, and random
 * decoration. There are two lists, a color label, a color filter checkbox and a select button. The
 * views arrive already inflated, and only the constructor assigns them.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.iconlib.edit.studio.views.SeekbarContainerView;

/**
 * The views of the decoration settings layout; the layout binds no variables.
 */
public abstract class DecorationBinding extends ViewDataBinding {
    public final SwitchCompat adapterPlace;
    public final SeekbarContainerView angle;
    public final TextView color;
    public final CheckBox colorFilter;
    public final RecyclerView decorationRv;
    public final SeekbarContainerView offsetX;
    public final SeekbarContainerView offsetY;
    public final SeekbarContainerView opacity;
    public final SwitchMaterial overwriteBackground;
    public final SwitchMaterial overwriteLogo;
    public final SwitchMaterial randomDecoration;
    public final RecyclerView rv;
    public final SeekbarContainerView scale;
    public final AppCompatButton selectDec;

    /**
     * Arguments are stored without checks, so a null passed for any view stays null in its field.
     */
    public DecorationBinding(Object bindingComponent, View root, SwitchCompat adapterPlace, SeekbarContainerView angle,
            TextView color, CheckBox colorFilter, RecyclerView decorationRv, SeekbarContainerView offsetX,
            SeekbarContainerView offsetY, SeekbarContainerView opacity, SwitchMaterial overwriteBackground,
            SwitchMaterial overwriteLogo, SwitchMaterial randomDecoration, RecyclerView rv, SeekbarContainerView scale,
            AppCompatButton selectDec) {
        super(root, 0, bindingComponent);
        this.adapterPlace = adapterPlace;
        this.angle = angle;
        this.color = color;
        this.colorFilter = colorFilter;
        this.decorationRv = decorationRv;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.opacity = opacity;
        this.overwriteBackground = overwriteBackground;
        this.overwriteLogo = overwriteLogo;
        this.randomDecoration = randomDecoration;
        this.rv = rv;
        this.scale = scale;
        this.selectDec = selectDec;
    }

    /**
     * With nothing to apply, a pending binding pass leaves the views as the constructor received
     * them.
     */
    @Override
    protected void executeBindings() {
    }
}
