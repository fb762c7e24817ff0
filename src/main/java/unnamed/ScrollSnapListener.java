/*
 * Keeps a row of page indicators in step with a snapping RecyclerView: on every scroll step it
 * asks snapHelper which view is snapped, turns that into an adapter position, and gives the
 * indicator child at that index the selected drawable and every other child the unselected one.
 * The indicators are the children of activity.binding.iconShapeLayout.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.collection.dalnorio.billing.PrimeProActivity;
import com.norsalix.launcher.cool.R;

public final class ScrollSnapListener extends RecyclerView.OnScrollListener {
    public final PrimeProActivity activity;
    public final androidx.recyclerview.widget.SnapHelper snapHelper;
    public final LinearLayoutManager layoutManager;

    public ScrollSnapListener(androidx.recyclerview.widget.SnapHelper snapHelper, LinearLayoutManager layoutManager, PrimeProActivity activity) {
        this.snapHelper = snapHelper;
        this.layoutManager = layoutManager;
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        View snapView = snapHelper.findSnapView(layoutManager);
        if (snapView != null) {
            int position = layoutManager.getPosition(snapView);
            // A negative value means no adapter position, and the indicators are left unchanged.
            if (position < 0) {
                return;
            }

            int i = PrimeProActivity.NO_FLAGS;
            PrimeProActivity activity = this.activity;
            int indicatorCount = activity.binding.iconShapeLayout.getChildCount();

            // If position is past the last indicator, every dot ends unselected.
            for (int i1 = 0; i1 < indicatorCount; i1++) {
                View indicator = activity.binding.iconShapeLayout.getChildAt(i1);
                int backgroundResId = (i1 == position)
                        ? R.drawable.indicator_selected
                        : R.drawable.indicator_unselected;
                indicator.setBackgroundResource(backgroundResId);
            }
        }
    }
}
