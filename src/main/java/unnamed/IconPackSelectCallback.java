package unnamed;

import androidx.fragment.app.Fragment;

import com.iconlib.edit.studio.MainActivity;
import com.iconlib.edit.studio.bean.IconConfig;

/**
 * Told which icon pack was picked in the icon pack dialog. Kind 6: the icon studio's current
 * config takes its icons from that pack.
 */
public final class IconPackSelectCallback {
    public final Object target;
    public final int kind;

    public IconPackSelectCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void onIconPackSelected(String packageName) {
        MainActivity activity = (MainActivity) ((Fragment) target).requireActivity();
        IconConfig config = activity.currentIconConfig.getValue();
        if (config != null) {
            activity.currentIconConfig.setValue(new IconConfig(config.getTitle(), packageName));
        }
    }
}
