/*
 * Pre-draw hook that does one-shot cleanup on a view group, chosen by kind. Kind 0 ends a pending
 * view transition on a TransitionHolder and clears its references. Any other kind treats the group
 * as a GridRowView, refreshes it from getMaxCells() and unregisters itself. Both paths return
 * true, so the frame is always drawn.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.slice.widget.GridRowView;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ViewGroup group;
    public final int kind;

    public PreDrawListener(ViewGroup viewGroup, int kind) {
        this.kind = kind;
        this.group = viewGroup;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        int currentKind = this.kind;
        ViewGroup viewGroup = this.group;
        switch (currentKind) {
            case 0:
                TransitionHolder transitionHolder = (TransitionHolder) viewGroup;
                transitionHolder.postInvalidateOnAnimation();
                ViewGroup parent = transitionHolder.transitionParent;
                if (parent != null) {
                    View view = transitionHolder.transitionView;
                    if (view != null) {
                        parent.endViewTransition(view);
                        transitionHolder.transitionParent.postInvalidateOnAnimation();
                        // Clearing both fields makes later pre-draw passes skip the transition end
                        // until new values are set.
                        transitionHolder.transitionParent = null;
                        transitionHolder.transitionView = null;
                        return true;
                    }
                }
                return true;
            default: {
                GridRowView gridRowView = (GridRowView) viewGroup;
                gridRowView.w = gridRowView.getMaxCells();
                gridRowView.i();
                // Removing the listener here limits the grid refresh to the first pre-draw after
                // registration.
                gridRowView.getViewTreeObserver().removeOnPreDrawListener(this);
                gridRowView.y = false;
                return true;
            }
        }
    }
}
