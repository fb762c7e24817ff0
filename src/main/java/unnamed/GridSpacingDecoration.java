/*
 * RecyclerView item decoration that spaces grid cells from the parent's measured width. The
 * constructor's spanCount only picks a case: 0, 1 and 2 all lay out 2 columns of 120dp items, and
 * any other value lays out 3 columns of 60dp items. Each case asks StringUtils.computeSpacing for
 * an offset. It then sets the left inset by column, and the top and bottom insets by whether the
 * item sits in the first row or in the last row of the items list.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final ArrayList items;

    public GridSpacingDecoration(ArrayList items, int spanCount) {
        super();
        this.spanCount = spanCount;
        this.items = items;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int __switch_identifier = this.spanCount;
        final ArrayList items = this.items;
        // Each getClass call throws NullPointerException on a null argument before any inset is
        // written.
        outRect.getClass();
        view.getClass();
        parent.getClass();
        state.getClass();
        switch(__switch_identifier){
            case 2:
                super.getItemOffsets(outRect, view, parent, state);

                int itemWidthDp = 120;
                // dp become pixels through the system display density, so 120dp at density 3 is
                // 360px.
                int itemWidthPx = (int) (itemWidthDp * Resources.getSystem().getDisplayMetrics().density);
                int spanCount = 2;
                int screenWidth = parent.getMeasuredWidth();
                int position = parent.getChildAdapterPosition(view);

                // Arguments are item width, column count, available width and the number of gaps,
                // columns plus one.
                int offset = StringUtils.computeSpacing(itemWidthPx, spanCount, screenWidth, spanCount + 1);

                // Column 0 gets the full offset, and column 1 gets it less the slack in its half
                // of the width. With width 1080, item 360px and offset 120, column 0 gets left 120
                // and column 1 gets 120 - (540 - 360 - 120) = 60.
                outRect.left = offset - (screenWidth / spanCount - itemWidthPx - offset) * (position % 2);

                // First-row items get the full top offset and later rows half, so two neighbouring
                // rows together leave one full offset.
                if (position < spanCount) {
                    outRect.top = offset;
                } else {
                    outRect.top = offset / 2;
                }

                // The bound is the position of the last row's first item. With 5 items and 2
                // columns it is 4 - 4 % 2 = 4; with 6 items it is 5 - 5 % 2 = 4, so positions 4
                // and 5 get the full bottom.
                if (position >= items.size() - 1 - (items.size() - 1) % spanCount) {
                    outRect.bottom = offset;
                } else {
                    outRect.bottom = offset / 2;
                }
                return;
            // Same computation as case 2.
            case 1:
                super.getItemOffsets(outRect, view, parent, state);

                int desiredItemWidthDp2 = 120;
                int itemWidthPx2 = (int) (desiredItemWidthDp2 * Resources.getSystem().getDisplayMetrics().density);
                int spanCount2 = 2;
                int screenWidth2 = parent.getMeasuredWidth();
                int position2 = parent.getChildAdapterPosition(view);

                int offset2 = StringUtils.computeSpacing(itemWidthPx2, spanCount2, screenWidth2, spanCount2 + 1);

                outRect.left = offset2 - (screenWidth2 / spanCount2 - itemWidthPx2 - offset2) * (position2 % 2);

                if (position2 < spanCount2) {
                    outRect.top = offset2;
                } else {
                    outRect.top = offset2 / 2;
                }

                if (position2 >= items.size() - 1 - (items.size() - 1) % spanCount2) {
                    outRect.bottom = offset2;
                } else {
                    outRect.bottom = offset2 / 2;
                }
                return;
            // Same computation as case 2.
            case 0:
                super.getItemOffsets(outRect, view, parent, state);

                int itemWidthDp3 = 120;
                int itemWidthPx3 = (int) (itemWidthDp3 * Resources.getSystem().getDisplayMetrics().density);
                int spanCount3 = 2;
                int screenWidth3 = parent.getMeasuredWidth();
                int position3 = parent.getChildAdapterPosition(view);

                int offset3 = StringUtils.computeSpacing(itemWidthPx3, spanCount3, screenWidth3, spanCount3 + 1);

                outRect.left = offset3 - (screenWidth3 / spanCount3 - itemWidthPx3 - offset3) * (position3 % 2);

                if (position3 < spanCount3) {
                    outRect.top = offset3;
                } else {
                    outRect.top = offset3 / 2;
                }

                if (position3 >= items.size() - 1 - (items.size() - 1) % spanCount3) {
                    outRect.bottom = offset3;
                } else {
                    outRect.bottom = offset3 / 2;
                }
                return;
            // Three columns of 60dp, with the column index taken as position % 3.
            default:
                super.getItemOffsets(outRect, view, parent, state);

                int desiredWidthDp = 60;
                int desiredWidth = (int) (desiredWidthDp * Resources.getSystem().getDisplayMetrics().density);
                int ss = 3;
                int totalWidth = parent.getMeasuredWidth();
                int position5 = parent.getChildAdapterPosition(view);

                int totalSpacing = StringUtils.computeSpacing(desiredWidth, ss, totalWidth, ss + 1);

                // Columns 1 and 2 shift left by one and two times the slack in a third of the
                // width.
                outRect.left = totalSpacing - (totalWidth / ss - desiredWidth - totalSpacing) * (position5 % ss);

                if (position5 < ss) {
                    outRect.top = totalSpacing;
                } else {
                    outRect.top = totalSpacing / 2;
                }

                if (position5 >= items.size() - 1 - (items.size() - 1) % ss) {
                    outRect.bottom = totalSpacing;
                } else {
                    outRect.bottom = totalSpacing / 2;
                }
        }
    }
}
