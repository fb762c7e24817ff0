package unnamed

/**
 * A font style as the editor lists it: its label and its style.
 */
class FontStyleOption(@JvmField val label: String, @JvmField val type: FontStyleType)
