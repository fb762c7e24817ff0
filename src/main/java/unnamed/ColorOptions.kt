package unnamed

/**
 * Drawing options of a shaped icon: the colour of its base.
 */
class ColorOptions {
    @JvmField
    var color: Int = 0
}
