/*
 * Hooks AutoScrollHelper onto a ScrollView so that the helper, watching touches on that view,
 * calls scrollTargetBy while the pointer stays in a top or bottom edge zone. Horizontal scrolling
 * is refused, and setActive switches the whole behaviour on or off.
 */
package unnamed;

import android.widget.ScrollView;

import androidx.core.widget.AutoScrollHelper;

/**
 * Scrolls a folder's scroll view while a dragged item is held near its top or bottom edge.
 */
public final class ScrollTouchHelper extends AutoScrollHelper {

    public boolean active;
    private final ScrollView target;

    public ScrollTouchHelper(ScrollView target) {
        super(target);
        this.target = target;
        // Scrolling starts as soon as the pointer enters an edge zone, and it keeps going when the
        // pointer moves past the view's edge.
        setActivationDelay(0);
        setEdgeType(EDGE_TYPE_INSIDE_EXTEND);
        setExclusive(true);
        setMaximumVelocity(1500.0F, 1500.0F);
        setRelativeVelocity(1.0F, 1.0F);
    }

    /**
     * active always matches the helper's enabled flag, and while it is false nothing scrolls.
     */
    public void setActive(boolean active) {
        this.active = active;
        setEnabled(active);
    }

    @Override
    public void scrollTargetBy(int deltaX, int deltaY) {
        target.scrollBy(deltaX, deltaY);
    }

    @Override
    public boolean canTargetScrollHorizontally(int direction) {
        return false;
    }

    @Override
    public boolean canTargetScrollVertically(int direction) {
        // Stops the auto-scroll once the view has reached its top or bottom.
        return target.canScrollVertically(direction);
    }
}
