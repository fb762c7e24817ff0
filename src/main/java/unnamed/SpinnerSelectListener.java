package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * The fill type spinner of the color edit sheet: the picked position (0 plain, 1 linear, 2 radial)
 * becomes the fill's type and the preview is redrawn.
 */
public final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    public final List<String> types;
    public final ColorEditSheet sheet;

    public SpinnerSelectListener(List<String> types, ColorEditSheet sheet) {
        this.types = types;
        this.sheet = sheet;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        sheet.getColorInfo().setType(position);
        sheet.refreshColorPreview();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
