package unnamed;

import androidx.fragment.app.Fragment;

import com.iconlib.edit.studio.bean.ColorInfo;

/**
 * A color picker page: currentColor is the picked color and showAlpha whether transparency can be
 * picked; its color editor holds the fill being edited.
 */
public class ColorPickerFragment extends Fragment {
    public int currentColor;
    public boolean showAlpha;
    private final ColorEditor colorEditor = new ColorEditor();

    public ColorEditor getColorEditor() {
        return colorEditor;
    }

    /**
     * The fill edited on the page.
     */
    public static final class ColorEditor {
        public ColorInfo color = new ColorInfo();
    }
}
