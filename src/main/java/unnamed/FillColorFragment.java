package unnamed;

import androidx.fragment.app.Fragment;

import com.iconlib.edit.studio.bean.ColorInfo;

/**
 * The fill color page of the icon studio; its fill editor holds the fill being edited.
 */
public class FillColorFragment extends Fragment {
    private final FillEditor fillEditor = new FillEditor();

    public FillEditor getFillEditor() {
        return fillEditor;
    }

    /**
     * The fill edited on the page.
     */
    public static final class FillEditor {
        public ColorInfo fill = new ColorInfo();
    }
}
