/*
 * A click either opens the image dialog for the texture category or a colour picker seeded with
 * the texture's fill; both are shown on the fragment's parent fragment manager.
 */
package unnamed;

import android.view.View;

/**
 * Action 0 opens the image picker for the "texture" category. Any other action opens the colour
 * picker for the texture's fill.
 */
public final class TextureClickListener implements View.OnClickListener {
    public final TextureFragment fragment;
    public final int action;

    public TextureClickListener(TextureFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            ImageSelectDialog dialog = new ImageSelectDialog();
            dialog.category = "texture";
            dialog.show(fragment.getParentFragmentManager(), "ImageSelectDialog");
            return;
        }
        ColorSelectFragment colorSelectFragment = new ColorSelectFragment();
        // Mode 0, the current fill object and a SelectionCallback of kind 2 are all set before
        // show, so the picker has them when it starts.
        colorSelectFragment.mode = 0;
        colorSelectFragment.colorInfo = fragment.getTexture().getFill();
        colorSelectFragment.callback = new SelectionCallback(fragment, 2);
        colorSelectFragment.show(fragment.getParentFragmentManager(), "ColorSelectFragment");
    }
}
