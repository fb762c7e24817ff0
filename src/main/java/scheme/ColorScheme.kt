package scheme

/**
 * Tonal palettes of a colour scheme: three accent and two neutral palettes, each a list of ARGB
 * colours from the lightest tone to the darkest.
 */
class ColorScheme(
    val accent1: List<Int>,
    val accent2: List<Int>,
    val accent3: List<Int>,
    val neutral1: List<Int>,
    val neutral2: List<Int>
)
