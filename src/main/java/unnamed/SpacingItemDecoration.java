/*
 * Adds spacing around RecyclerView items in one of three modes fixed at construction. Mode 0 is a
 * two-column layout with a gap between the columns. Mode 1 adds a top offset plus a left inset on
 * odd positions. Any other mode adds only a bottom gap.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration
{

    public final int layoutMode;
    public int spacing;

    public SpacingItemDecoration()
    {
        super();
        // The default constructor uses mode 1 with spacing 0, which gives zero offsets.
        layoutMode = 1;
    }

    public SpacingItemDecoration(int spacing, int layoutMode)
    {
        super();
        this.layoutMode = layoutMode;
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerview, RecyclerView.State recyclerstate)
    {
        switch (layoutMode)
        {
        case 0: // '\0'
            {
                int space = spacing;
                super.getItemOffsets(rect, view, recyclerview, recyclerstate);
                // Two columns: the gap goes between them
                if (recyclerview.getChildLayoutPosition(view) % 2 == 0)
                {
                    rect.left = 0;
                    rect.right = space;
                } else
                {
                    rect.right = 0;
                    rect.left = space;
                }
                rect.bottom = space;
                return;
            }

        case 1: // '\001'
            {
                // Example with spacing 8: every item gets 16 px on top, and items at odd adapter
                // positions also get 8 px on the left.
                int column = recyclerview.getChildAdapterPosition(view) % 2;
                rect.top = spacing * 2;
                if (column == 1)
                {
                    rect.left = spacing;
                }
                return;
            }

        // Any other mode adds only a bottom gap equal to spacing.
        default:
            super.getItemOffsets(rect, view, recyclerview, recyclerstate);
            rect.bottom = spacing;
            return;
        }
    }
}
