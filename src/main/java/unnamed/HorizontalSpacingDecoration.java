package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spreads the columns of a grid evenly across the list's width: each item is itemSize wide, and the
 * width left over is shared out as equal gaps between and around the columns. edge is added above
 * every row after the first.
 */
public final class HorizontalSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int listWidth;
    private final int itemSize;
    private final int edge;

    public HorizontalSpacingDecoration(int listWidth, int itemSize, int edge) {
        this.listWidth = listWidth;
        this.itemSize = itemSize;
        this.edge = edge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int span = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int cellWidth = listWidth / span;
        int gap = Math.max(0, (listWidth - span * itemSize) / (span + 1));
        int column = position % span;
        // The item sits gap * (column + 1) + itemSize * column from the list's left edge.
        int left = gap * (column + 1) + itemSize * column - cellWidth * column;
        outRect.left = left;
        outRect.right = cellWidth - itemSize - left;
        if (position >= span) {
            outRect.top = edge;
        }
    }
}
