package unnamed;

import android.view.View;

/**
 * Scrolls scrollTarget (kind 0 a ScrollView, any other kind a list) while a touch rests near the
 * edge of targetView.
 */
public final class EdgeAutoScroller {
    public final ScrollRamp scroller = new ScrollRamp();
    public View targetView;
    public View scrollTarget;
    public int kind;
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;

    public final boolean shouldAnimate() {
        int vertical = (int) Math.signum(scroller.deltaY);
        int horizontal = (int) Math.signum(scroller.deltaX);
        return (vertical != 0 && scrollTarget.canScrollVertically(vertical))
                || (horizontal != 0 && scrollTarget.canScrollHorizontally(horizontal));
    }
}
