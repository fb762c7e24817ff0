package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animations of the flip widget config list: moves and removals animate, a changed item is
 * redrawn in place without a cross-fade.
 */
public final class WidgetItemAnimator extends DefaultItemAnimator {

    public WidgetItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
