/*
 * Value holder pairing window bounds with their insets. Equality needs the exact same runtime
 * class plus equal bounds and insets, so a subclass instance never equals a WindowMetrics;
 * hashCode mixes the same two fields, keeping it consistent with equals. The Rect constructor
 * wraps the rectangle in FoldBounds first.
 */
package unnamed

import android.graphics.Rect

/**
 * Bounds and insets of a window.
 *
 * @param bounds the bounds of the window.
 * @param windowInsets the insets for [bounds].
 */
public class WindowMetrics(
    public val bounds: FoldBounds,
    public val windowInsets: InsetsBatch
) {

    public constructor(rect: Rect, insets: InsetsBatch) : this(FoldBounds(rect), insets)

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || WindowMetrics::class.java != other.javaClass) return false
        val otherMetrics = other as WindowMetrics
        if (bounds != otherMetrics.bounds) return false
        if (windowInsets != otherMetrics.windowInsets) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = bounds.hashCode()
        result = 31 * result + windowInsets.hashCode()
        return result
    }

    public override fun toString(): String {
        return "WindowMetrics( " +
                "bounds=" + bounds + ", " +
                "windowInsetsCompat=" + windowInsets +
                ")"
    }
}
