package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.iconlib.edit.studio.bean.ColorInfo;
import com.iconlib.edit.studio.bean.IconConfig;
import com.norsalix.launcher.cool.R;

/**
 * The fill color page of the icon studio; its fill editor holds the fill of the pack being edited,
 * which its button opens in the colour sheet.
 */
public class FillColorFragment extends IconEditFragment {
    private final FillEditor fillEditor = new FillEditor();

    public FillEditor getFillEditor() {
        // Before there is a pack the sheet edits a fill that nothing keeps.
        fillEditor.fill = iconConfig != null ? iconConfig.getFill() : new IconConfig().getFill();
        return fillEditor;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Button edit = new Button(getContext());
        edit.setText(R.string.icon_studio_fill);
        edit.setOnClickListener(new ClickHandler(this, 21));
        return edit;
    }

    /**
     * The fill edited on the page.
     */
    public static final class FillEditor {
        public ColorInfo fill = new ColorInfo();
    }
}
