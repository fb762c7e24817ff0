/*
 * Abstract data-binding base that holds final references to the widget save screen's views. The
 * subclass supplies them through the constructor, and they stay fixed for the binding's life.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.collection.widgetbox.views.PreviewEditRecyclerView;

/**
 * Base of the widget editor's binding (WidgetSaveBinding): the views the editor uses.
 */
public abstract class WidgetSaveBindingBase extends ViewDataBinding {
    public final LinearLayout saveWidgetButton;
    public final RecyclerView indicatorRecycler;
    public final View loadingView;
    public final PreviewEditRecyclerView galleryRecycler;
    public final View saveLine;
    public final ViewHolderFactory titleBinding;
    public final TextView saveText;

    /**
     * Each view argument is stored unchanged in the field of the same role.
     */
    protected WidgetSaveBindingBase(Object bindingComponent, View root, LinearLayout saveWidgetButton, RecyclerView indicatorRecycler,
                                    View loadingView, PreviewEditRecyclerView galleryRecycler, View saveLine,
                                    ViewHolderFactory titleBinding, TextView saveText) {
        super(root, 0, bindingComponent);
        this.saveWidgetButton = saveWidgetButton;
        this.indicatorRecycler = indicatorRecycler;
        this.loadingView = loadingView;
        this.galleryRecycler = galleryRecycler;
        this.saveLine = saveLine;
        this.titleBinding = titleBinding;
        this.saveText = saveText;
    }
}
