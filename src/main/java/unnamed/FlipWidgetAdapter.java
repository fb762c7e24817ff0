package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.widget.FlipWidgetView;
import com.norsalix.launcher.widget.flip.FlipWidgetConfigBottomSheet;

import java.util.ArrayList;

/**
 * Pages of a flip widget. Built for a FlipWidgetView it shows the view's sub-widgets, one page
 * each at the view's full size. Built for the flip widget's config sheet (sheet) it lists one row
 * per widget slot of the sheet.
 */
public final class FlipWidgetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final FlipWidgetView flipView;
    public final FlipWidgetConfigBottomSheet sheet;

    public FlipWidgetAdapter(FlipWidgetView flipView) {
        this.flipView = flipView;
        this.sheet = null;
    }

    public FlipWidgetAdapter(FlipWidgetConfigBottomSheet sheet) {
        this.flipView = null;
        this.sheet = sheet;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout page = new FrameLayout(parent.getContext());
        page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                flipView != null ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(page) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FrameLayout page = (FrameLayout) holder.itemView;
        page.removeAllViews();
        if (flipView == null) {
            // A row of the sheet names the widget in that place.
            ArrayList<AppListItem> items = FlipWidgetConfigBottomSheet.getWidgetItems(sheet);
            TextView label = new TextView(page.getContext());
            int padding = Math.round(16 * page.getResources().getDisplayMetrics().density);
            label.setPadding(padding, padding, padding, padding);
            label.setText(position < items.size() ? items.get(position).label : "");
            page.addView(label);
            return;
        }
        View subWidget = flipView.mSubWidget.get(position);
        if (subWidget.getParent() instanceof ViewGroup) {
            ((ViewGroup) subWidget.getParent()).removeView(subWidget);
        }
        page.addView(subWidget, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public int getItemCount() {
        if (flipView != null) {
            return flipView.mSubWidget.size();
        }
        return FlipWidgetConfigBottomSheet.getAppWidgetIds(sheet).size();
    }
}
