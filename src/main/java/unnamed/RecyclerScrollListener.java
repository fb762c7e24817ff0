/*
 * Keeps the ruler's highlighted letter range in step with the scrolled list. On each scroll it
 * takes the first and last attached children tagged with an app ItemInfo, folders excluded. It
 * maps their titles to labels through LabelHelper and passes both to page.rulerView. Nothing
 * changes when there is no ruler, no children, or no such child.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the drawer's ruler on the letters of the apps in view while a vertical page scrolls.
 */
public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    public final AppsVerticalPage page;

    public RecyclerScrollListener(AppsVerticalPage page) {
        this.page = page;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        final int count = recyclerView.getChildCount();
        if (page.rulerView == null || count == 0) {
            return;
        }
        final Object first = firstTag(recyclerView, 0, count, 1);
        final Object last = firstTag(recyclerView, count - 1, -1, -1);
        if (first != null && last != null) {
            final LabelHelper labels = LabelHelper.getInstance();
            page.rulerView.setHighlightRange(labels.getLabel(String.valueOf(((ItemInfo) first).title)),
                    labels.getLabel(String.valueOf(((ItemInfo) last).title)), false);
        }
    }

    /**
     * Scans from from toward to, excluding to, by step; onScrolled uses step 1 for the first match
     * and step -1 from the last child for the last.
     */
    private static Object firstTag(RecyclerView recyclerView, int from, int to, int step) {
        for (int i = from; i != to; i += step) {
            final View child = recyclerView.getChildAt(i);
            if (child.getTag() instanceof ItemInfo && !(child.getTag() instanceof FolderInfo)) {
                return child.getTag();
            }
        }
        return null;
    }
}
