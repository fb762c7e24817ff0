/*
 * Computes each item's offsets from its column. Without a screen width, or without a fixed item
 * width, it uses the usual even-spacing split. With both, it places each item where a centred row
 * of fixed-width items would put it, then expresses that as offsets within the column's equal
 * share of the width. In right-to-left layouts the start and end values swap sides.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal gaps between the columns of a grid and between its rows. With the screen width given,
 * the columns are also centred: what the items and gaps leave free goes to both outer edges.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int columnSpacing;
    private final int rowSpacing;
    private final int screenWidth;
    private final boolean rtl;

    public GridSpacingItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.columnSpacing = spacing;
        this.rowSpacing = spacing;
        this.screenWidth = 0;
        this.rtl = false;
    }

    public GridSpacingItemDecoration(int spanCount, int screenWidth, Context context, int rowSpacing, int columnSpacing) {
        this.spanCount = spanCount;
        this.columnSpacing = columnSpacing;
        this.rowSpacing = rowSpacing;
        this.screenWidth = screenWidth;
        // Read once, so a later layout-direction change is not seen by this instance.
        this.rtl = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || spanCount <= 0) {
            return;
        }
        int column = position % spanCount;
        int start;
        int end;
        // Only an explicit pixel width counts; MATCH_PARENT and WRAP_CONTENT are negative and fall
        // to the even split.
        int itemWidth = view.getLayoutParams() != null ? view.getLayoutParams().width : 0;
        if (screenWidth > 0 && itemWidth > 0) {
            int spanWidth = screenWidth / spanCount;
            int used = itemWidth * spanCount + columnSpacing * (spanCount - 1);
            int edge = Math.max(0, (screenWidth - used) / 2);
            // Example: width 1080, span 3, items 300, spacing 30 gives spanWidth 360, used 960 and
            // edge 60. Column 1 then gets start 60+330-360=30 and end 360-300-30=30.
            start = edge + column * (itemWidth + columnSpacing) - column * spanWidth;
            end = spanWidth - itemWidth - start;
        } else {
            // Example: spacing 12 and span 3 give (start, end) of (12,4), (8,8) and (4,12) for
            // columns 0 to 2, so the outer edges and the inner gaps are all 12.
            start = columnSpacing - column * columnSpacing / spanCount;
            end = (column + 1) * columnSpacing / spanCount;
        }
        if (rtl) {
            outRect.left = end;
            outRect.right = start;
        } else {
            outRect.left = start;
            outRect.right = end;
        }
        // Only the first row gets a top gap; every row's bottom gap covers the space below it.
        if (position < spanCount) {
            outRect.top = rowSpacing;
        }
        outRect.bottom = rowSpacing;
    }
}
