/*
 * Supplies per-item spacing for RecyclerViews by branching on a type code fixed at construction,
 * and each code reads its sizes from a differently typed owner. Each branch of getItemOffsets
 * first lets the superclass reset the Rect, then writes some sides from dimension resources, the
 * system display density or fields of the owner. Some branches also clear the child's margins.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.collection.dalnorio.customview.BackgroundSectionView;
import com.collection.dalnorio.customview.BorderSectionView;
import com.collection.dalnorio.customview.FontColorSectionView;
import com.collection.dalnorio.customview.IslandColorView;
import com.collection.dalnorio.customview.LaminationSectionView;
import com.collection.widgetbox.edit.EditActivity;
import com.welrovan.theme.store.ThemePreviewActivity;
import com.lib.liveeffect.PictureEffectSettingActivity;
import com.norsalix.kkwidget.rahmen.SelectRahmenActivity;
import com.norsalix.launcher.cool.R;
import com.norsalix.prime.PrimeCloseAdActivity;

// Item spacing shared by several lists; the type selects which owner the offsets come from.
public final class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

    /**
     * Provides the resources or sizes for the chosen branch. It is cast to a different class for
     * each type, so an owner of the wrong class for its type throws ClassCastException the first
     * time offsets are requested.
     */
    public final Object owner;

    /**
     * Selects the branch in getItemOffsets: 0 through 14 have their own cases, and any other value
     * falls to the default branch, which treats the owner as a RecommendSection.
     */
    public final int type;

    public ItemOffsetDecoration(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int dimensionPixelOffset;
        int spacing;
        int width;
        int gap;
        int childAdapterPosition;
        switch (this.type) {
            case 0:
                // Calling super first zeroes the Rect, so any side a branch does not set stays 0.
                super.getItemOffsets(outRect, view, parent, state);
                // getDimension returns a float in pixels and the cast truncates it; for example,
                // 31.5 px becomes 31.
                outRect.right = (int) (((BackgroundSectionView) this.owner).getResources().getDimension(R.dimen.dp_12));
                outRect.bottom = (int) (((BackgroundSectionView) this.owner).getResources().getDimension(R.dimen.dp_12));
                return;
            case 1:
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = (int) (((BorderSectionView) this.owner).getResources().getDimension(R.dimen.dp_8));
                return;
            case 2:
                EditActivity editActivity = (EditActivity) this.owner;
                super.getItemOffsets(outRect, view, parent, state);
                int childAdapterPosition2 = parent.getChildAdapterPosition(view);
                // The first item is centred: its left margin is cleared so it does not add to the
                // offset, and left becomes half the spare screen width, e.g. a 1080 px screen and
                // a 600 px item give 480. Math.abs keeps the offset positive when the item is
                // wider than the screen.
                if (childAdapterPosition2 == 0) {
                    int screenWidth = editActivity.getResources().getDisplayMetrics().widthPixels;
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = 0;
                    outRect.left = Math.abs(screenWidth - layoutParams.width) / 2;
                    return;
                }
                // For the last item, a card narrower than dp_300 gets a right offset computed from
                // dp_232 rather than from its own width, and it loses its right margin. A wider
                // card gets half the leftover width, e.g. 1080 and 900 give 90. A single-item list
                // takes the first-item branch instead.
                if (childAdapterPosition2 == state.getItemCount() - 1) {
                    int screenWidth = editActivity.getResources().getDisplayMetrics().widthPixels;
                    ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams2;
                    if (marginLayoutParams.width < editActivity.getResources().getDimensionPixelOffset(R.dimen.dp_300)) {
                        outRect.right = (screenWidth - editActivity.getResources().getDimensionPixelOffset(R.dimen.dp_232)) / 2;
                        marginLayoutParams.rightMargin = 0;
                        return;
                    }
                    outRect.right = (screenWidth - marginLayoutParams.width) / 2;
                    return;
                }
                ViewGroup.LayoutParams layoutParams3 = view.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) layoutParams3;
                // Middle items wider than dp_300 are centred on both sides with their margins
                // cleared. Narrower middle items keep super's zero offsets and their own margins.
                if (marginLayoutParams2.width > editActivity.getResources().getDimensionPixelOffset(R.dimen.dp_300)) {
                    marginLayoutParams2.leftMargin = 0;
                    marginLayoutParams2.rightMargin = 0;
                    int screenWidth = editActivity.getResources().getDisplayMetrics().widthPixels;
                    outRect.left = Math.abs(screenWidth - marginLayoutParams2.width) / 2;
                    outRect.right = Math.abs(screenWidth - marginLayoutParams2.width) / 2;
                    return;
                }
                return;
            case 3:
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = (int) (((FontColorSectionView) this.owner).getResources().getDimension(R.dimen.dp_12));
                return;
            case 4:
                super.getItemOffsets(outRect, view, parent, state);
                int childAdapterPosition3 = parent.getChildAdapterPosition(view);
                // Requires a GridLayoutManager; the cast fails with any other manager.
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                int spanCount = layoutManager.getSpanCount();
                int itemWidth = view.getLayoutParams().width;
                int measuredWidth = (parent.getMeasuredWidth() - (itemWidth * spanCount)) / (spanCount + 1);
                // Only layout type 1 gets offsets: 16 dp before the first item and 11 dp before
                // the others, scaled by the system density, e.g. 48 and 33 px at density 3.0,
                // truncated by the int cast. Other layout types leave all sides at 0.
                if (((ShapeListAdapter) this.owner).layoutType == 1) {
                    if (childAdapterPosition3 == 0) {
                        outRect.left = (int) (16 * Resources.getSystem().getDisplayMetrics().density);
                        return;
                    } else {
                        outRect.left = (int) (11 * Resources.getSystem().getDisplayMetrics().density);
                        return;
                    }
                }
                return;
            case 5:
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = (int) (((IslandColorView) this.owner).getResources().getDimension(R.dimen.dp_12));
                return;
            case 6:
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = (int) (((LaminationSectionView) this.owner).getResources().getDimension(R.dimen.dp_8));
                return;
            case 7:
                super.getItemOffsets(outRect, view, parent, state);
                // Top and bottom both take the value of FeatureFlags.dpToPx(4.0f, ...) for the
                // activity's display metrics, so adjacent rows are separated by twice that value.
                outRect.bottom = outRect.top = FeatureFlags.dpToPx(4.0f, ((PictureEffectSettingActivity) this.owner).getResources().getDisplayMetrics());
                return;
            case 8:
                super.getItemOffsets(outRect, view, parent, state);
                int childLayoutPosition = parent.getChildLayoutPosition(view);
                // Uses the layout position, not the adapter position. Each item after the first
                // gets spacingPx on its left, so the gap appears only between items and never
                // before the first one.
                if (childLayoutPosition > 0) {
                    outRect.left = ((PrimeCloseAdActivity) this.owner).spacingPx;
                    return;
                }
                return;
            case 9:
                super.getItemOffsets(outRect, view, parent, state);
                childAdapterPosition = parent.getChildAdapterPosition(view);
                PhotoWidgetView photoWidgetView = (PhotoWidgetView) this.owner;
                // Edge items get dp_18 on the outer side and dp_9 on the inner side, and middle
                // items get dp_9 on both sides, so two neighbours are also dp_18 apart. When the
                // list holds one photo, the first test wins. The last index comes from
                // photos.size(), which has to match the adapter count for the trailing edge to
                // appear.
                if (childAdapterPosition == 0) {
                    outRect.left = photoWidgetView.getResources().getDimensionPixelOffset(R.dimen.dp_18);
                    outRect.right = photoWidgetView.getResources().getDimensionPixelOffset(R.dimen.dp_9);
                    return;
                } else if (childAdapterPosition == photoWidgetView.photos.size() - 1) {
                    outRect.left = photoWidgetView.getResources().getDimensionPixelOffset(R.dimen.dp_9);
                    outRect.right = photoWidgetView.getResources().getDimensionPixelOffset(R.dimen.dp_18);
                    return;
                } else {
                    outRect.left = photoWidgetView.getResources().getDimensionPixelOffset(R.dimen.dp_9);
                    outRect.right = photoWidgetView.getResources().getDimensionPixelOffset(R.dimen.dp_9);
                    return;
                }
            case 10:
                super.getItemOffsets(outRect, view, parent, state);
                // Column in a three-column grid; for example, position 7 gives column 1.
                int childAdapterPosition4 = parent.getChildAdapterPosition(view) % 3;
                dimensionPixelOffset = ((SelectRahmenActivity) this.owner).spacing;
                outRect.top = dimensionPixelOffset;
                // With spacing 20, column 0 gets left 20 and right 10, column 1 gets 10 and 10,
                // and column 2 gets only the top 20, with both sides left at 0. A NO_POSITION
                // child (-1) gives -1 here and also gets only the top.
                if (childAdapterPosition4 == 0) {
                    outRect.left = dimensionPixelOffset;
                    outRect.right = dimensionPixelOffset / 2;
                    return;
                } else {
                    if (childAdapterPosition4 == 1) {
                        int half = dimensionPixelOffset / 2;
                        outRect.right = half;
                        outRect.left = half;
                        return;
                    }
                    return;
                }
            case 11:
                super.getItemOffsets(outRect, view, parent, state);
                // Cells in this two-column grid are 150 dp wide; at density 3.0 a cell is 450 px.
                int displayMetrics = (int) (150 * Resources.getSystem().getDisplayMetrics().density);
                int measuredWidth2 = parent.getMeasuredWidth();
                int childAdapterPosition5 = parent.getChildAdapterPosition(view);
                spacing = StringUtils.computeSpacing(displayMetrics, 2, measuredWidth2, 3);
                // Column 0 (even positions) gets left = spacing. Column 1 subtracts (half width -
                // cell - spacing), so width 1080, cell 450 and spacing 30 give 30 - 60 = -30, a
                // negative offset that shifts the item left.
                outRect.left = spacing - (((measuredWidth2 / 2) - displayMetrics) - spacing) * (childAdapterPosition5 % 2);
                // The first row (positions 0 and 1) gets full top spacing and later rows get half,
                // so the halves from rows stacked one above the other add up to one full spacing.
                if (childAdapterPosition5 < 2) {
                    outRect.top = spacing;
                } else {
                    outRect.top = spacing / 2;
                }
                // The item count comes from iconResIds.length. Only the final position gets full
                // bottom spacing (e.g. position 5 of 6), and all others get half.
                if (childAdapterPosition5 > ((StickerState) this.owner).iconResIds.length - 2) {
                    outRect.bottom = spacing;
                    return;
                } else {
                    outRect.bottom = spacing / 2;
                    return;
                }
            case 12:
                super.getItemOffsets(outRect, view, parent, state);
                int childAdapterPosition6 = parent.getChildAdapterPosition(view);
                // Same scheme as type 4, but with 8 dp instead of 11 dp after the first item; this
                // branch also needs a GridLayoutManager.
                GridLayoutManager layoutManager2 = (GridLayoutManager) parent.getLayoutManager();
                int spanCount2 = layoutManager2.getSpanCount();
                int itemWidth2 = view.getLayoutParams().width;
                int measuredWidth3 = (parent.getMeasuredWidth() - (itemWidth2 * spanCount2)) / (spanCount2 + 1);
                if (((ShapeListAdapter) this.owner).layoutType == 1) {
                    if (childAdapterPosition6 == 0) {
                        outRect.left = (int) (16 * Resources.getSystem().getDisplayMetrics().density);
                        return;
                    } else {
                        outRect.left = (int) (8 * Resources.getSystem().getDisplayMetrics().density);
                        return;
                    }
                }
                return;
            case 13:
                super.getItemOffsets(outRect, view, parent, state);
                int childLayoutPosition2 = parent.getChildLayoutPosition(view);
                // The bottom padding is 20% of the screen width, e.g. 216 px on a 1080 px screen,
                // truncated by the int cast.
                int bottomPadding = (int) (((ThemePreviewActivity) this.owner).getResources().getDisplayMetrics().widthPixels * 0.2d);
                // Only layout positions 4 to 7 receive a top of 10 px and this bottom padding. set
                // replaces all four sides, so left and right become 0.
                if (4 <= childLayoutPosition2 && childLayoutPosition2 < 8) {
                    outRect.set(0, 10, 0, bottomPadding);
                    return;
                }
                return;
            case 14:
                super.getItemOffsets(outRect, view, parent, state);
                childAdapterPosition = parent.getChildAdapterPosition(view);
                GridLayoutManager layoutManager3 = (GridLayoutManager) parent.getLayoutManager();
                int spanCount3 = layoutManager3.getSpanCount();
                dimensionPixelOffset = view.getLayoutParams().width;
                width = parent.getMeasuredWidth();
                // Gap between span cells: width 1080, item width 300 and span 3 give (1080 - 900)
                // / 4 = 45.
                gap = (width - (dimensionPixelOffset * spanCount3)) / (spanCount3 + 1);
                // Mode 1 mirrors type 12: 16 dp before the first item and 8 dp before the rest.
                int layoutType = ((WidgetFrameAdapter) this.owner).getMode();
                if (layoutType == 1) {
                    if (childAdapterPosition == 0) {
                        outRect.left = (int) (16 * Resources.getSystem().getDisplayMetrics().density);
                        return;
                    } else {
                        outRect.left = (int) (8 * Resources.getSystem().getDisplayMetrics().density);
                        return;
                    }
                }
                // Modes 2, 4 and 8 set left to DirectionNames.computeOffset minus the column's
                // start in equal cells (width / span times column, e.g. 360 * 2 = 720 for column
                // 2). They also clear right and add 8 dp top and bottom. Other modes keep zeros.
                if (layoutType == 2 || layoutType == 4 || layoutType == 8) {
                    int column = childAdapterPosition % spanCount3;
                    outRect.left = DirectionNames.computeOffset(dimensionPixelOffset, gap, column, gap) - ((width / spanCount3) * column);
                    outRect.right = 0;
                    outRect.top = (int) (8 * Resources.getSystem().getDisplayMetrics().density);
                    outRect.bottom = (int) (8 * Resources.getSystem().getDisplayMetrics().density);
                    return;
                }
                return;
            default:
                super.getItemOffsets(outRect, view, parent, state);
                // Every item except the last gets the wallpaper_picker_entry_drawable_padding size
                // on its right, so no trailing gap follows the final entry.
                if (parent.getChildAdapterPosition(view) < ((RecommendSection) this.owner).adapter.getItemCount() - 1) {
                    outRect.right = (int) (((RecommendSection) this.owner).context.getResources().getDimension(R.dimen.wallpaper_picker_entry_drawable_padding));
                    return;
                }
                return;
        }
    }
}
