package unnamed

import com.teldarel.edit.lib.IconEditActivity

/**
 * Marks the dot of the shape page now shown.
 */
class RouteSelection(val activity: IconEditActivity) {
    fun onPageSelected(page: Int) {
        val indicator = activity.binding.shapeIndicator
        for (i in 0 until indicator.childCount) {
            indicator.getChildAt(i).isSelected = i == page
        }
    }
}
