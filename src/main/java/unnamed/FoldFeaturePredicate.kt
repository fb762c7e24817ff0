/*
 * Returns true for a sidecar display feature whose bounding rect starts at x 0 or y 0; invoke
 * simply delegates to touchesEdge.
 */
package unnamed

import androidx.window.sidecar.SidecarDisplayFeature

object FoldFeaturePredicate : (SidecarDisplayFeature) -> Boolean {
    fun touchesEdge(feature: SidecarDisplayFeature): Boolean {
        return feature.rect.left == 0 || feature.rect.top == 0
    }

    override fun invoke(feature: SidecarDisplayFeature): Boolean {
        return touchesEdge(feature)
    }
}
