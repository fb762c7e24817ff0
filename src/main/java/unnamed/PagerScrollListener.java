/*
 * When scrolling stops, asks the activity's snap helper which child the list settled on and passes
 * that child's adapter position to the dot indicator.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.prime.PrimeActivity;

/**
 * Moves the prime screen's dots to the picture the pager has come to rest on.
 */
public final class PagerScrollListener extends RecyclerView.OnScrollListener {

    public final PrimeActivity activity;
    public final DotIndicator dotIndicator;

    public PagerScrollListener(PrimeActivity activity, DotIndicator dotIndicator) {
        this.activity = activity;
        this.dotIndicator = dotIndicator;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Ignoring the dragging and settling states updates the dots once per fling instead of
        // every frame. A list without a layout manager has no positions to read.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || recyclerView.getLayoutManager() == null) {
            return;
        }
        final View snapView = activity.snapHelper.findSnapView(recyclerView.getLayoutManager());
        // findSnapView can return null, for example when the list has no children.
        if (snapView != null) {
            dotIndicator.onPageSelected(recyclerView.getLayoutManager().getPosition(snapView));
        }
    }
}
