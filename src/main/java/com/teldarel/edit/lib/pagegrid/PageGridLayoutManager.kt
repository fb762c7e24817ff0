package com.teldarel.edit.lib.pagegrid

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.RouteSelection

/**
 * A grid shown page by page: pages of rows x columns items follow each other, and the listener is
 * told the page first shown and each page that comes to rest at the start of the list.
 */
class PageGridLayoutManager : GridLayoutManager(null, 1) {
    var rows = 1
    var columns = 1
        set(value) {
            field = value
            spanCount = value
        }
    var pageSize = 1
    var listener: RouteSelection? = null
    var currentPage = -1

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            pageShown()
        }
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        if (currentPage < 0) {
            pageShown()
        }
    }

    private fun pageShown() {
        val first = findFirstCompletelyVisibleItemPosition()
        if (first >= 0 && first / pageSize != currentPage) {
            currentPage = first / pageSize
            listener?.onPageSelected(currentPage)
        }
    }
}
