/*
 * Immutable value for one folding feature of a window: its bounds, type and state. The constructor
 * rejects empty bounds and bounds anchored at neither the left nor the top edge. isSeparating says
 * whether the feature splits the display, and equals, hashCode and toString use all three fields.
 */
package unnamed

class FoldingFeatureInfo(
    @JvmField val bounds: FoldBounds,
    @JvmField val type: FoldType,
    @JvmField val state: CurveInterpolator
) {
    init {
        // Rejected only when width and height are both zero, so a vertical line with
        // left=right=100, top=0 and bottom=800 passes.
        if (bounds.right - bounds.left == 0 && bounds.bottom - bounds.top == 0) {
            WeekField.throwIllegalMessage("Bounds must be non zero")
        }
        // Fails only when both left and top are non-zero; left=0 with top=500 passes because the
        // feature starts at the left edge.
        if (bounds.left != 0 && bounds.top != 0) {
            WeekField.throwIllegalMessage("Bounding rectangle must start at the top or left window edge for folding features")
        }
    }

    fun isSeparating(): Boolean {
        // A hinge always separates, but a fold only does when it is half-opened.
        return type == FoldType.HINGE || (type == FoldType.FOLD && state == CurveInterpolator.HALF_OPENED)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (FoldingFeatureInfo::class.java != other?.javaClass) {
            return false
        }
        other as FoldingFeatureInfo
        return bounds == other.bounds && type == other.type && state == other.state
    }

    override fun hashCode(): Int {
        var result = bounds.hashCode() * 31
        result = (type.hashCode() + result) * 31
        return state.hashCode() + result
    }

    override fun toString(): String {
        return FoldingFeatureInfo::class.java.simpleName + " { " + bounds + ", type=" + type + ", state=" + state + " }"
    }
}
