package unnamed

/**
 * One way of building the edited icon ("Add base", "Adapter", "Expand" or a theme's name).
 */
open class EditStep(val name: String)
