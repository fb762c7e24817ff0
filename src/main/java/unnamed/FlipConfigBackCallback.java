/*
 * Back-press handler for a flip widget config sheet, enabled from creation. A nonzero mode hides
 * the binding's editContainer and mode 0 hides widgetPanel. The handler then removes itself, so
 * the next back press goes to the other registered callbacks.
 */
package unnamed;

import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.norsalix.launcher.widget.flip.FlipWidgetConfigBottomSheet;

public final class FlipConfigBackCallback extends OnBackPressedCallback {
    public final int mode;
    public final FlipWidgetConfigBottomSheet sheet;

    public FlipConfigBackCallback(FlipWidgetConfigBottomSheet sheet, int mode) {
        super(true);
        this.mode = mode;
        this.sheet = sheet;
    }

    @Override
    public final void handleOnBackPressed() {
        int mode = this.mode;
        FlipWidgetConfigBottomSheet sheet = this.sheet;
        if (mode != 0) {
            FlipWidgetConfigBottomSheet.getBinding(sheet).editContainer.setVisibility(View.GONE);
        } else {
            FlipWidgetConfigBottomSheet.getBinding(sheet).widgetPanel.setVisibility(View.GONE);
        }

        this.remove();
    }
}
