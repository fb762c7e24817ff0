/*
 * Lazily yields the root view first and then, for a ViewGroup, everything
 * ViewGroupChildrenSequence produces for it.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

class ViewTreeSequence(private val root: View) : Sequence<View> {
    override fun iterator(): Iterator<View> = sequence {
        yield(root)
        if (root is ViewGroup) yieldAll(ViewGroupChildrenSequence(root))
    }.iterator()
}
