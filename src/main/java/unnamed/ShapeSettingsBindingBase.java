package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.iconlib.edit.studio.views.SeekbarContainerView;

/**
 * Base of the icon shape settings layout's binding; the layout binds no variables and nothing
 * reads its views.
 */
public abstract class ShapeSettingsBindingBase extends ViewDataBinding {
    public ShapeSettingsBindingBase(Object bindingComponent, View root, SeekbarContainerView angle, SeekbarContainerView offsetX,
            SeekbarContainerView offsetY, SeekbarContainerView scale, RecyclerView shapeRv) {
        super(root, 0, bindingComponent);
    }

    @Override
    protected void executeBindings() {
    }
}
