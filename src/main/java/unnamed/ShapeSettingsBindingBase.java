package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.iconlib.edit.studio.views.SeekbarContainerView;

/**
 * The views of the icon shape settings layout; the layout binds no variables.
 */
public abstract class ShapeSettingsBindingBase extends ViewDataBinding {
    public final SeekbarContainerView angle;
    public final SeekbarContainerView offsetX;
    public final SeekbarContainerView offsetY;
    public final SeekbarContainerView scale;
    public final RecyclerView shapeRv;

    public ShapeSettingsBindingBase(Object bindingComponent, View root, SeekbarContainerView angle, SeekbarContainerView offsetX,
            SeekbarContainerView offsetY, SeekbarContainerView scale, RecyclerView shapeRv) {
        super(root, 0, bindingComponent);
        this.angle = angle;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.scale = scale;
        this.shapeRv = shapeRv;
    }

    @Override
    protected void executeBindings() {
    }
}
