package unnamed

/**
 * The cells a widget spans.
 */
data class SpanSize(val spanX: Int, val spanY: Int)
