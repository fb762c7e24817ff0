/*
 * When the flip widget's list stops scrolling, finds the page its snap helper settled on and
 * updates the page indicator: the dot at that position is drawn fully opaque and every other dot
 * at 0.4.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.widget.FlipWidgetView;

/**
 * Lights the dot of the page a flip widget has come to rest on; the other dots are dimmed.
 */
public final class FlipScrollListener extends RecyclerView.OnScrollListener {

    public final FlipWidgetView flipWidgetView;

    public FlipScrollListener(FlipWidgetView flipWidgetView) {
        this.flipWidgetView = flipWidgetView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only an idle list has a settled page, so mid-drag or mid-fling states, or a list without
        // a layout manager, leave the dots as they are.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || recyclerView.getLayoutManager() == null) {
            return;
        }
        final View snapView = flipWidgetView.mSnapHelper.findSnapView(recyclerView.getLayoutManager());
        if (snapView == null) {
            return;
        }
        final int position = recyclerView.getLayoutManager().getPosition(snapView);
        for (int i = 0; i < flipWidgetView.mIndicatorLayout.getChildCount(); i++) {
            // Dot i stands for adapter position i: with three dots and position 2 settled, the
            // alphas become 0.4, 0.4, 1.0.
            flipWidgetView.mIndicatorLayout.getChildAt(i).setAlpha(i == position ? 1.0F : 0.4F);
        }
    }
}
