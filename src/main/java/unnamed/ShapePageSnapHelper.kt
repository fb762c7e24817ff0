/*
 * Snaps a PageGridLayoutManager list to page starts, where a page is pageSize consecutive adapter
 * positions. findSnapView and findTargetSnapPosition both work out the page from the first visible
 * position. calculateDistanceToFinalSnap then returns the scroll that brings that page's first
 * item to the padded start edge. Any other layout manager gets no snap.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.teldarel.edit.lib.pagegrid.PageGridLayoutManager

/**
 * Lets a paged grid come to rest only at the start of a page; a fling moves one page on.
 */
class ShapePageSnapHelper(val type: Int) : SnapHelper() {

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): kotlin.IntArray {
        // This is the offset on the scroll axis only, and it is negative when the view already
        // lies before the padding.
        val distance = if (layoutManager.canScrollVertically()) layoutManager.getDecoratedTop(targetView) - layoutManager.paddingTop
            else layoutManager.getDecoratedLeft(targetView) - layoutManager.paddingLeft
        return if (layoutManager.canScrollVertically()) intArrayOf(0, distance) else intArrayOf(distance, 0)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val manager = layoutManager as? PageGridLayoutManager ?: return null
        val first = manager.findFirstVisibleItemPosition()
        if (first < 0) return null
        var page = first / manager.pageSize
        val pageStart = manager.findViewByPosition(page * manager.pageSize)
        // When less than half of the page's first item remains past the top padding, the next
        // page's start becomes the snap target. E.g. with pageSize 12 and first visible 14, the
        // check uses page 1 at position 12.
        if (pageStart != null && manager.getDecoratedBottom(pageStart) - manager.paddingTop < pageStart.height / 2) {
            page++
        }
        // Falls back to the current page's start when the next page's first item is not laid out.
        return manager.findViewByPosition(page * manager.pageSize) ?: pageStart
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        val manager = layoutManager as? PageGridLayoutManager ?: return RecyclerView.NO_POSITION
        val first = manager.findFirstVisibleItemPosition()
        if (first < 0) return RecyclerView.NO_POSITION
        // A positive velocity on the scroll axis moves one page on; zero or a negative velocity
        // keeps the page holding the first visible item. E.g. with pageSize 8, first visible 10
        // and a forward fling, the target is page 2, position 16.
        val page = first / manager.pageSize + if ((if (manager.canScrollVertically()) velocityY else velocityX) > 0) 1 else 0
        // Clamped to the last item, so a fling from the last page still targets an existing
        // position.
        return (page * manager.pageSize).coerceAtMost(manager.itemCount - 1)
    }
}
