package unnamed;

import android.widget.CompoundButton;

import com.iconlib.edit.studio.bean.Decoration;

/**
 * The switches of the decoration screen, by kind: 0 bit 1 of the target, 1 the display mode, 2
 * random decorations, 3 the fill colour, 4 bit 0x100 of the target. Each change redraws the list
 * and tells the icons the config changed.
 */
public final class ConfigCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final DecorationConfigFragment fragment;
    public final int kind;

    public ConfigCheckedListener(DecorationConfigFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        Decoration decoration = fragment.getDecoration();
        switch (kind) {
            case 0:
                decoration.setTarget(checked ? decoration.getTarget() | 1 : decoration.getTarget() & ~1);
                break;
            case 1:
                decoration.setDisplaymode(checked ? 1 : 0);
                break;
            case 2:
                fragment.getGlobal().setShuffle_decoration(checked);
                break;
            case 3:
                decoration.setFillColor(checked);
                break;
            default:
                decoration.setTarget(checked ? decoration.getTarget() | 0x100 : decoration.getTarget() & ~0x100);
                break;
        }
        fragment.getDecorationListAdapter().notifyDataSetChanged();
        BitmapStore.notifyConfigChanged(fragment.requireContext());
    }
}
