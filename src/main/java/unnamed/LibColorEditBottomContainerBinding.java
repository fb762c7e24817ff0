/*
 * Finds the colour editor's bottom views once, when bind is called, and keeps them in final fields
 * so callers do not repeat findViewById searches.
 */
package unnamed;

import android.view.View;
import android.widget.Spinner;

import com.iconlib.edit.studio.views.SeekbarContainerView;
import com.norsalix.launcher.cool.R;

/**
 * Views of lib_color_edit_bottom_container: the fill type spinner, the gradient sliders and the
 * start and end color swatches.
 */
public final class LibColorEditBottomContainerBinding {
    public final View root;
    public final Spinner typeSpinner;
    public final SeekbarContainerView angleSeekbar;
    public final SeekbarContainerView startXSeekbar;
    public final SeekbarContainerView startYSeekbar;
    public final SeekbarContainerView radiusSeekbar;
    public final SeekbarContainerView offsetXSeekbar;
    public final SeekbarContainerView offsetYSeekbar;
    public final View startColorView;
    public final View endColorView;

    /**
     * The view passed in must be the inflated root of lib_color_edit_bottom_container.
     * findViewById returns null for an id that is not under it, and no check follows, so a field
     * can be null.
     */
    private LibColorEditBottomContainerBinding(View root) {
        this.root = root;
        typeSpinner = root.findViewById(R.id.type_spinner);
        angleSeekbar = root.findViewById(R.id.angle_seekbar);
        startXSeekbar = root.findViewById(R.id.start_x_seekbar);
        startYSeekbar = root.findViewById(R.id.start_y_seekbar);
        radiusSeekbar = root.findViewById(R.id.radius_seekbar);
        offsetXSeekbar = root.findViewById(R.id.offset_x_seekbar);
        offsetYSeekbar = root.findViewById(R.id.offset_y_seekbar);
        startColorView = root.findViewById(R.id.start_color_view);
        endColorView = root.findViewById(R.id.end_color_view);
    }

    /**
     * Each call builds a new binding and searches again, because nothing is stored on the view.
     */
    public static LibColorEditBottomContainerBinding bind(View view) {
        return new LibColorEditBottomContainerBinding(view);
    }
}
