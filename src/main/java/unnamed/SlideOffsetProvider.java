/*
 * Gives ActivityScopes a slide offset one holder height away from the target's translationY:
 * direction 0 subtracts the height and any other value adds it, so translationY 0 with height 800
 * gives -800 or 800.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class SlideOffsetProvider extends ActivityScopes {
    public final int direction;

    public SlideOffsetProvider(int direction) {
        super();
        this.direction = direction;
    }

    @Override
    public final float getSlideOffset(ViewGroup holder, View target) {
        switch (direction) {
            case 0:
                return target.getTranslationY() - holder.getHeight();
            default:
                return target.getTranslationY() + holder.getHeight();
        }
    }
}
