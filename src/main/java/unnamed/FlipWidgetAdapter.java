package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.widget.FlipWidgetView;
import com.norsalix.launcher.widget.flip.FlipWidgetConfigBottomSheet;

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
