/*
 * Holds the swatch views and their container as final fields, each set once by the constructor, so
 * the code driving the popup reaches them without looking them up by id.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of the widget colour popup: seven colour swatches in root.
 */
public abstract class BaseBinding extends ViewDataBinding {
    /**
     * Swatches are numbered in the order the constructor takes them; nothing here ties a number to
     * a particular colour.
     */
    public final ShapeableImageView colorOption1;
    public final ShapeableImageView colorOption2;
    public final ShapeableImageView colorOption3;
    public final ShapeableImageView colorOption4;
    public final ShapeableImageView colorOption5;
    public final ShapeableImageView colorOption6;
    public final ShapeableImageView colorOption7;
    /**
     * The container that holds all seven swatches.
     */
    public final ConstraintLayout root;

    protected BaseBinding(Object bindingComponent, View view, ShapeableImageView colorOption1, ShapeableImageView colorOption2,
                          ShapeableImageView colorOption3, ShapeableImageView colorOption4, ShapeableImageView colorOption5,
                          ShapeableImageView colorOption6, ShapeableImageView colorOption7, ConstraintLayout root) {
        super(view, 0, bindingComponent);
        this.colorOption1 = colorOption1;
        this.colorOption2 = colorOption2;
        this.colorOption3 = colorOption3;
        this.colorOption4 = colorOption4;
        this.colorOption5 = colorOption5;
        this.colorOption6 = colorOption6;
        this.colorOption7 = colorOption7;
        this.root = root;
    }
}
