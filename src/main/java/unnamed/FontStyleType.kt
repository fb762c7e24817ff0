package unnamed

/**
 * The letter styles the widget text can be drawn in.
 */
typealias FontStyleType = Style
