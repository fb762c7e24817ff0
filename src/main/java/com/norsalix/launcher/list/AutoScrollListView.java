/*
 * Defers a scroll request until the next layout pass. After the normal layout, a pending position
 * that is off screen is placed about a third of the way down the view, and the list is laid out
 * again.
 */
package com.norsalix.launcher.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class AutoScrollListView extends ListView {
    /**
     * -1 means no request; set a position here before a layout pass runs.
     */
    public int pendingScrollPosition = -1;

    public AutoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void layoutChildren() {
        super.layoutChildren();
        int pos = pendingScrollPosition;
        if (pos != -1) {
            pendingScrollPosition = -1;
            // Adding 1 means the first visible row still counts as off screen, since it may be
            // partly cut off: with first visible 10, position 10 scrolls and 11 does not.
            int first = getFirstVisiblePosition() + 1;
            int second = getLastVisiblePosition();
            // Only scroll when the pending position is not already visible
            if (pos < first || pos > second) {
                setSelectionFromTop(pos, (int) (getHeight() * 0.33f));
                // A second layout pass applies the new selection right away.
                super.layoutChildren();
            }
        }
    }
}
