/*
 * Sets item offsets in pixels scaled from dp, according to kind. Kind 0 adds a 4dp gap above every
 * item but the first. Kind 2 puts 6dp on both sides. Any other kind is treated as a span count for
 * an even 8dp grid.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item gaps chosen by kind: 0 for the flip widget's vertical pages, 2 for the horizontal prime
 * pages, 3 for the grid of the quote sheet.
 */
public final class GridSpacingDecoration2 extends RecyclerView.ItemDecoration {
    private final int kind;

    public GridSpacingDecoration2(int kind) {
        this.kind = kind;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The system density, not the view's context, scales the dp values.
        float density = Resources.getSystem().getDisplayMetrics().density;
        switch (kind) {
            case 0:
                outRect.top = position == 0 ? 0 : (int) (4 * density);
                break;
            case 2: {
                int half = (int) (6 * density);
                outRect.left = half;
                outRect.right = half;
                break;
            }
            default: {
                int gap = (int) (8 * density);
                // kind doubles as the column count. With kind 3 and an 8px gap, the columns get
                // (left, right) of (0,6), (2,3) and (5,0), so each inner gap sums to 8.
                int span = kind;
                int column = position % span;
                outRect.left = column * gap / span;
                outRect.right = gap - (column + 1) * gap / span;
                // Only rows after the first get a top gap.
                if (position >= span) {
                    outRect.top = gap;
                }
                break;
            }
        }
    }
}
