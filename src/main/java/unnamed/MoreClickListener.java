package unnamed;

import android.view.View;

import com.lib.liveeffect.PictureEffectSettingActivity;
import com.midelor.colorpicker.ColorPickerLayout;

/**
 * The "more" cells of the picture effect's stroke colours. Kind 0 lets the user pick any colour
 * and uses it as a single-colour stroke; the settings are saved right after.
 */
public final class MoreClickListener implements View.OnClickListener {
    public final MultiTypeAdapter adapter;
    public final int kind;

    public MoreClickListener(MultiTypeAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            PictureEffectSettingActivity activity = (PictureEffectSettingActivity) adapter.owner;
            ColorPickerLayout.show(activity, -1, true, color -> {
                activity.selectedGradient = new GradientShapeItem(0, new int[]{color});
                activity.runSaveTask();
            });
        }
    }
}
