/*
 * Keeps the edit screen in step with a snapping pager. When scrolling settles on a new page, it
 * stores that page as the activity's current position and refreshes the pager adapter. It then
 * pushes the matching widget config into the shared state and the dynamic fragment's preview.
 * snapHelper and host must be set before scrolling starts, because snapHelper is used without a
 * null check.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.collection.widgetbox.edit.EditActivity;
import com.collection.widgetbox.edit.EditDynamicFragment;

import java.util.ArrayList;

public final class EditPageScrollListener extends RecyclerView.OnScrollListener {
    public androidx.recyclerview.widget.SnapHelper snapHelper;
    public ArrayPoolHolder host;
    public int lastPosition;

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        // getClass throws NullPointerException right away if recyclerView is null.
        recyclerView.getClass();
        super.onScrollStateChanged(recyclerView, i);

        int pos = 0;
        // If there is no snap view, pos stays 0.
        View view = snapHelper.findSnapView(recyclerView.getLayoutManager());
        if (view != null) {
            pos = recyclerView.getChildAdapterPosition(view);
        }
        // Acts only when scrolling is idle and has landed on a page other than the last one
        // handled, so repeated idle events on the same page do nothing.
        if (host != null && i == RecyclerView.SCROLL_STATE_IDLE && lastPosition != pos
                && pos != RecyclerView.NO_POSITION) {
            ArrayPoolHolder adapterHost = this.host;
            EditActivity activity = (EditActivity) adapterHost.activity;
            activity.currentPosition = pos;
            ArrayList widgets = activity.widgets;
            ((EditPagerAdapter) adapterHost.adapter).notifyDataSetChanged();
            // A position past the widget list still updates currentPosition and lastPosition but
            // touches no config.
            if (pos < widgets.size()) {
                activity.stateHolder.getState().setValue((EditWidgetConfig) widgets.get(pos));
                EditDynamicFragment fragment = activity.dynamicFragment;
                EditWidgetConfig editWidgetConfig = (EditWidgetConfig) widgets.get(pos);
                LazyStateHolder lazyStateHolder = activity.stateHolder;
                // Both fields are set before refreshPreview so the preview draws the new config.
                fragment.widgetConfig = editWidgetConfig;
                fragment.stateHolder = lazyStateHolder;
                fragment.refreshPreview();
                String imagePath = ((EditWidgetConfig) widgets.get(pos)).imagePath;
            }
            // lastPosition starts at 0, so settling on the first page at the first idle event
            // triggers no update.
            this.lastPosition = pos;
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        recyclerView.getClass();
        super.onScrolled(recyclerView, dx, dy);
    }
}
