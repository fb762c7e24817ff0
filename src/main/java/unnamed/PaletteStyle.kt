package unnamed

/**
 * How a colour theme derives its palette from the seed colours.
 */
enum class PaletteStyle {
    TONAL_SPOT, SPRITZ
}
