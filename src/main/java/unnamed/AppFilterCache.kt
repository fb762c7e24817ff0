package unnamed

/**
 * Component name to drawable name, read once from the bundled appfilter.
 */
object AppFilterCache {
    @JvmField
    val entries = HashMap<String, String>()
}
