/*
 * Hides a view, fading it to transparent first when animated.
 */
package unnamed;

import android.view.View;

public final class StateTransitioner {
    public Object tertiary;

    public final void hideViewAnimated(View view, boolean animated) {
        if (animated) {
            // INVISIBLE is set only when the fade ends, so the view stays visible while it fades.
            view.animate().alpha(0f).withEndAction(() -> view.setVisibility(View.INVISIBLE));
        } else {
            view.setAlpha(0f);
            view.setVisibility(View.INVISIBLE);
        }
    }
}
