package unnamed;

import android.widget.CompoundButton;

import com.iconlib.edit.studio.bean.Texture;

/**
 * The switches of the texture screen, by kind: 0 the texture on or off, 1 the fill colour, 2 a
 * random rotation, 3 bit 1 of the target, 4 bit 256 of the target. Each change updates the icons.
 */
public final class TextureCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final TextureFragment fragment;
    public final int kind;

    public TextureCheckListener(TextureFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        Texture texture = fragment.getTexture();
        switch (kind) {
            case 0:
                texture.enabled = checked;
                break;
            case 1:
                texture.setFillColor(checked);
                break;
            case 2:
                texture.setRandomRotation(checked);
                break;
            case 3:
                texture.setTarget(checked ? texture.getTarget() | 1 : texture.getTarget() & ~1);
                break;
            default:
                texture.setTarget(checked ? texture.getTarget() | 256 : texture.getTarget() & ~256);
                break;
        }
        BitmapStore.update(fragment.requireContext());
    }
}
